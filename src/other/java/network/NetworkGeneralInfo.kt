/*
 * Holds a network's channels and security label and, once at construction, builds from them the
 * two rows a general-info view shows.
 */
package network

import icons.AppIcons
import model.Label
import resources.Strings
import wifi.GeneralInfoItems
import wifi.InfoItem

data class NetworkGeneralInfo(
    private val channels: List<Int>,
    private val security: Label,
) {
    /**
     * Channels are joined with ", ", so listOf(1, 6) reads "1, 6" and an empty list gives empty
     * text.
     */
    private val items: GeneralInfoItems = GeneralInfoItems(
        listOf(
            InfoItem(
                AppIcons.channels(),
                Label.Resource(Strings.channels),
                Label.Text(channels.joinToString(", "))
            ),
            InfoItem(
                AppIcons.security(),
                Label.Resource(Strings.security),
                security,
            )
        )
    )

    fun getItems(): GeneralInfoItems = items

    override fun toString(): String = "Model(channels=$channels, security=$security)"
}
