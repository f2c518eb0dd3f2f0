/*
 * Immutable display data for one signal entry: an id, a styled title, and optional extras.
 */
package signal

import label.Badgeable
import display.Icon
import display.Label

data class Model(
    val id: String,
    val color: SignalColor?,
    val image: Icon?,
    val title: Label,
    val titleHighlighted: Boolean,
    val titleBadge: Badgeable? = null,
    val subtitle: Label?,
    val value: Label?,
    val valueDimmed: Boolean = false,
    val valueSecondary: Label?,
)
