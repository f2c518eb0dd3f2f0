/*
 * Reduces a fetch of the server directory response to a fetch of only its nearby server list,
 * keeping the fetch status.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.datamodel.Fetch
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.Server
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestServerManager.DirectoryServerRespose
import io.reactivex.functions.Function

internal object ServersFetchMapper : Function<Fetch<DirectoryServerRespose>, Fetch<List<Server.Nearby>>> {
	override fun apply(it: Fetch<DirectoryServerRespose>): Fetch<List<Server.Nearby>> {
		// Error and in-progress values carry no response data, so they are rebuilt for the new
		// type with the same error or a fresh in-progress value.
		return when (it) {
			is Fetch.Finished.Success -> Fetch.Finished.Success(it.data.servers)
			is Fetch.Finished.Error -> Fetch.Finished.Error(it.error)
			is Fetch.InProgress -> Fetch.InProgress()
		}
	}
}
