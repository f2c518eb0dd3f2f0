package com.alvavia.usurvey.model.publicip

import com.alvavia.usurvey.datamodel.ApiDataState
import com.alvavia.usurvey.datamodel.Location
import io.reactivex.Flowable

interface PublicIP {
	data class Status(
		val publicIP: String?,
		val ispName: String?,
		val countryCode: String?,
		val location: Location?
	)

	interface Service {
		/**
		 * Emits state changes rather than a single result.
		 */
		val status: Flowable<ApiDataState<Status>>
	}

	companion object {
		/**
		 * Base URL ends with a slash, as Retrofit requires.
		 */
		const val SERVER_URL = "https://ip-lookup.example/"

		/**
		 * The lookup server in use: the setting "usurvey.publicip.url" (a system property) when it
		 * is given, else SERVER_URL.
		 */
		val serverUrl: String get() = System.getProperty("usurvey.publicip.url") ?: SERVER_URL
	}
}
