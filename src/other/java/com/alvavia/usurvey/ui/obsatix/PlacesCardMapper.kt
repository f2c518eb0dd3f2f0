/*
 * Builds the optional places card from a flag allowing additions and a list of places. An empty
 * list gives an empty OptionalValue; otherwise the card is titled with the place count and, when
 * adding is allowed, has an add action header.
 */
package com.alvavia.usurvey.ui.obsatix

import cardlist.CardList
import com.alvavia.usurvey.R
import mapperitems.PlaceItem
import optional.OptionalValue
import pu.b_2
import uires.TextRes

internal object PlacesCardMapper : b_2<Boolean, List<PlaceItem.Place>, OptionalValue<CardList.Item.Card<PlaceItem>>> {

    private fun buildPlacesCard(canAddPlace: Boolean, places: List<PlaceItem.Place>): OptionalValue<CardList.Item.Card<PlaceItem>> {
        val cardModel = if (places.isNotEmpty()) {
            // The title formats the list size into the title format string, so three places give a
            // title formatted with 3.
            CardList.Item.Card<PlaceItem>(
                id = "places",
                title = when {
                    places.isEmpty() -> TextRes.Res(R.string.signal_mapper_places_title)
                    else -> TextRes.Formatted(places.size.toString()) { context ->
                        context.getString(R.string.signal_mapper_places_title_format).format(places.size)
                    }
                },
                header = if (canAddPlace) {
                    val button = TextRes.Res(R.string.signal_mapper_places_header_add)
                    CardList.Item.Card.Header.Action(button)
                } else {
                    // Without permission to add places, the card has no header at all.
                    null
                },
                content = places
            )
        } else {
            null
        }
        return OptionalValue(cardModel)
    }

    override fun apply(t1: Boolean, t2: List<PlaceItem.Place>) = buildPlacesCard(t1, t2)
}
