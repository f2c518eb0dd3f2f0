/*
 * Gives each kind of list entry a tag naming its kind and a key string built from its data, with a
 * short readable toString per subtype. The key source differs per subtype: fixed text, a record
 * id, a class name, or a given id.
 */
package com.ui.wifiman.ui.signal

import ui.signal.components.DeviceFoundModel

private sealed class ItemKey {
    abstract val tag: String
    abstract val key: String

    data class StartButtonKey(val enabled: Boolean) : ItemKey() {
        override val tag: String = "btnStart"
        /**
         * The key equals the tag, so the start button keys the same whether enabled or not.
         */
        override val key: String = tag
        override fun toString(): String = "StartBtn(enabled=$enabled)"
    }

    data class RecordKey(val record: DeviceFoundModel) : ItemKey() {
        override val tag: String = "record"
        override val key: String = record.id.toString()
        override fun toString(): String = "Record(record=$record)"
    }

    data class RequirementKey(val requirement: SignalScanViewModel.State.Idle.ScanRequirement) : ItemKey() {
        override val tag: String = "requirement"
        /**
         * The key is the requirement's class name, so two requirements of the same class get the
         * same key.
         */
        override val key: String = requirement::class.java.name
        override fun toString(): String = "ScanStartRequirement(requirement=$requirement)"
    }

    data class LoadingKey(val id: String) : ItemKey() {
        override val tag: String = "recordLoading"
        override val key: String = id
        override fun toString(): String = "LoadingRecord(id=$id)"
    }
}
