/*
 * Builds the server list to show by merging the fetched nearby servers with the auto-selection
 * results, the ISP server and any manual choice. All four inputs are unchecked casts from the
 * generic parameters. The list is rebuilt only when the fetch succeeded and auto selection is
 * Ready. Otherwise the fetch state is returned unchanged.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.datamodel.Fetch
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager.TestServerState.Auto
import io.reactivex.functions.Function4

class ServerSelectionListCombiner<T1 : Any, T2 : Any, T3 : Any, T4 : Any, R: Any> : Function4<T1, T2, T3, T4, R> {
    override fun apply(availabilityResult: T1, testSelectionMode: T2, serverSelection: T3, ispServerV: T4): R {
        val availability: Fetch<List<InternetSpeedtest.Server.Nearby>> = availabilityResult as Fetch<List<InternetSpeedtest.Server.Nearby>>
        val processingState: Auto = testSelectionMode as Auto

        return run {
            val selection = serverSelection
            val ispServer: InternetSpeedtest.Server.ISP? = (ispServerV as NullableValue<InternetSpeedtest.Server.ISP?>).value

            if (availability is Fetch.Finished.Success && processingState is Auto.Ready) {
                // The main and secondary servers are mapped by EvaluatedServerMap and looked up by
                // server id below, so evaluated copies can replace fetched entries with the same
                // id.
                val evaluatedServersMap = listOf(processingState.mainServer, *processingState.secondaryServers.toTypedArray())
                        .asSequence()
                        .map(EvaluatedServerMap)
                        .toMap()
                val loadedServers = availability.data.let { servers ->
                    ArrayList<InternetSpeedtest.Server.Nearby>().apply {
                        // ISP and manually selected servers missing from the loaded list go first
                        ispServer?.let {
                            // The check is by id, so an ISP server that is already in the fetched
                            // list is not added a second time.
                            if (!servers.any { it.id == ispServer.id })
                                add(ispServer)
                        }
                        (selection as? InternetSpeedtest.ServerSelection.Manual)?.let { manual ->
                            if (!servers.any { it.id == manual.server.id })
                                add(manual.server)
                        }
                        // Fetched servers keep their order, and each is swapped for its evaluated
                        // version when one exists; e.g. fetched [a, b] with b evaluated and ISP
                        // server c not in the list gives [c, a, evaluated b].
                        servers.map { evaluatedServersMap[it.id] ?: it }.let { addAll(it) }
                    }
                }
                Fetch.Finished.Success(loadedServers)
            } else availability
        } as R
    }
}
