/*
 * Holds an empty-state icon, title and message; toString prints them labelled Model.
 */
package ui.signal.components

import resources.Icon
import resources.Label

internal data class EmptyStateModel(
    val img: Icon,
    val title: Label,
    val message: Label,
) {
    override fun toString(): String = "Model(img=$img, title=$title, message=$message)"
}
