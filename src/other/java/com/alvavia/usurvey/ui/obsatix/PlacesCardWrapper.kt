/*
 * Wraps an already built places card in an OptionalValue, the same output type that
 * PlacesCardMapper produces.
 */
package com.alvavia.usurvey.ui.obsatix

import cardlist.CardList
import mapperitems.PlaceItem
import optional.OptionalValue
import pu.n_2

internal object PlacesCardWrapper : n_2<CardList.Item.Card<PlaceItem>, OptionalValue<CardList.Item.Card<PlaceItem>>> {

    override fun apply(o: CardList.Item.Card<PlaceItem>) = OptionalValue(o)
}
