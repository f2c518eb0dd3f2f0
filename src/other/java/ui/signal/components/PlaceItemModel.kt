/*
 * Holds the immutable display data for one place row, consumed by ObsaTixPlaceItem.
 */
package ui.signal.components

import resources.IconValue
import resources.Label

data class PlaceItemModel(
    val id: String,
    val name: Label,
    val connectionIcon: IconValue,
    val info: Label?,
    val value: Label?,
    val valueSecondary: Label?,
    val enabled: Boolean,
) {
    /**
     * Prints with a Model prefix instead of the class name.
     */
    override fun toString(): String =
        "Model(id=$id, name=$name, connectionIcon=$connectionIcon, info=$info, value=$value, " +
            "valueSecondary=$valueSecondary, enabled=$enabled)"
}
