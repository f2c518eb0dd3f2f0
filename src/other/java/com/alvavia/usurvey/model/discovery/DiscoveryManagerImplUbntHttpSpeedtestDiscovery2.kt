/*
 * Logs a Ubnt HTTP speedtest discovery failure at error level, including the stack trace whenever
 * the throwable is not null.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.logging.Logging

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object DiscoveryManagerImplUbntHttpSpeedtestDiscovery2 : Consumer<Throwable> {
	override fun accept(e: Throwable?) {
		if (e != null)
			Timber.e(e, Logging.withTreadPrefix("Ubnt Http speedtest discovery Error "))
		else
			Timber.e(Logging.withTreadPrefix("Ubnt Http speedtest discovery Error "))
	}
}
