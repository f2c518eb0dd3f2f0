/*
 * Logs a Ubnt TCP speedtest discovery failure at error level, adding the stack trace when the
 * throwable is present.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.logging.Logging

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object DiscoveryManagerImplUbntTcpSpeedtestDiscovery2 : Consumer<Throwable> {
	override fun accept(e: Throwable?) {
		if (e != null)
			Timber.e(e, Logging.withTreadPrefix("Ubnt TCP speedtest discovery Error "))
		else
			Timber.e(Logging.withTreadPrefix("Ubnt TCP speedtest discovery Error "))
	}
}
