/*
 * Holds a found device's id and its display labels; subtitle may be null.
 */
package ui.signal.components

import app.model.Label

data class DeviceFoundModel(
    val id: Long,
    val title: Label,
    val subtitle: Label?,
    val timestampDate: Label,
    val timestampTime: Label,
) {
    /**
     * Prints under the name Model, not the class name.
     */
    override fun toString(): String =
        "Model(id=$id, title=$title, subtitle=$subtitle, timestampDate=$timestampDate, timestampTime=$timestampTime)"
}
