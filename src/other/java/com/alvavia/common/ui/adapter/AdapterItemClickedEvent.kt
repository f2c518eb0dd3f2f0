/*
 * Pairs a clicked adapter position with the item found there.
 */
package com.alvavia.common.ui.adapter

data class AdapterItemClickedEvent<T>(
    val position: Int,
    val item: T
)
