/*
 * Groups a floorplan controller with its scale and two labels as one value, compared, hashed and
 * printed by all four fields.
 */
package floorplan.model

import floorplan.controller.FloorplanController

import ui.signal.components.Scale

import text.Label

class FloorplanRecord(
    val floorplanController: FloorplanController,
    val scale: Scale,
    val name: Label,
    val ssid: Label
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FloorplanRecord) {
            return false
        }
        if (floorplanController != other.floorplanController) {
            return false
        }
        if (scale != other.scale) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (ssid != other.ssid) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in order with multiplier 31, so field hashes 1, 2, 3, 4 give
        // ((1*31+2)*31+3)*31+4 = 31810; Int overflow wraps, and equal records hash equally.
        return ((floorplanController.hashCode() * 31 + scale.hashCode()) * 31 + name.hashCode()) * 31 + ssid.hashCode()
    }

    override fun toString(): String {
        return "RecordData(floorplanController=$floorplanController, scale=$scale, name=$name, ssid=$ssid)"
    }
}
