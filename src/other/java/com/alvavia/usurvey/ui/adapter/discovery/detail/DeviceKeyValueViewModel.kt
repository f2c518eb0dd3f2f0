package com.alvavia.usurvey.ui.adapter.discovery.detail

/**
 * View model for a key-value recyclerview cell.
 *
 * @property key left value
 * @property value right value
 */
data class DeviceKeyValueViewModel(val key: String, val value: String) {

    /**
     * Ids come from the key alone, so two rows with the same key share a stable id even when their
     * values differ.
     */
    val id: Long = key.hashCode().toLong()
}
