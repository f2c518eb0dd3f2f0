/*
 * Combines a stored server-choice record with an optional ISP server to get the ServerSelection to
 * use. Both inputs and the result are unchecked casts from the generic parameters, so other types
 * fail with ClassCastException. The record's type chooses the branch.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.datamodel.Location
import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServerDbRecord
import io.reactivex.functions.BiFunction

class ServerSelectionCombiner<T1 : Any, T2 : Any, R: Any> : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        return run {
            val dbRecord: SpeedtestServerDbRecord? = (t1 as NullableValue<SpeedtestServerDbRecord?>).value
            val ispServer: InternetSpeedtest.Server.ISP? = (t2 as NullableValue<InternetSpeedtest.Server.ISP?>).value

            when (dbRecord?.type) {
                SpeedtestServerDbRecord.Type.AUTO -> InternetSpeedtest.ServerSelection.Auto
                // A manual record must carry city, country, code, coordinates, provider and url,
                // and any missing one throws IllegalStateException; providerUrl and speedMbps may
                // be null.
                SpeedtestServerDbRecord.Type.MANUAL -> InternetSpeedtest.ServerSelection.Manual(InternetSpeedtest.Server.Nearby(
                        city = dbRecord.city ?: throw IllegalStateException("city is required"),
                        country = dbRecord.country ?: throw IllegalStateException("country is required"),
                        countryCode = dbRecord.countryCode ?: throw IllegalStateException("countryCode is required"),
                        location = Location(lat = (dbRecord.latitude ?: throw IllegalStateException("latitude is required")).toFloat(),
                                lon = (dbRecord.longitude ?: throw IllegalStateException("longitude is required")).toFloat(), alt = null),
                        provider = dbRecord.provider ?: throw IllegalStateException("provider is required"),
                        providerUrl = dbRecord.providerUrl,
                        speedMbps = dbRecord.speedMbps,
                        url = dbRecord.url ?: throw IllegalStateException("url is required")
                ))
                // An ISP record or no record at all uses the ISP server when one is given, and
                // otherwise falls back to Auto; e.g. no record and no ISP server gives Auto.
                SpeedtestServerDbRecord.Type.ISP,
                null -> ispServer?.let { InternetSpeedtest.ServerSelection.ISP(it) }
                        ?: InternetSpeedtest.ServerSelection.Auto
            }
        } as R
    }
}
