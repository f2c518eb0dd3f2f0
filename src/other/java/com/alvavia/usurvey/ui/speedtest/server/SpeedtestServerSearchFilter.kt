/*
 * Matches a speedtest server when the query appears, ignoring case, in its provider, city,
 * country, URL or provider URL. A null provider URL simply doesn't match.
 */
package com.alvavia.usurvey.ui.speedtest.server

import com.alvavia.common.ui.util.SearchFilter
import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer

class SpeedtestServerSearchFilter : SearchFilter<SpeedtestServer>({ item, filter ->
    item.provider.contains(filter, true) ||
            item.city.contains(filter, true) ||
            item.country.contains(filter, true) ||
            item.url.contains(filter, true) ||
            item.providerUrl?.contains(filter, true) == true
})
