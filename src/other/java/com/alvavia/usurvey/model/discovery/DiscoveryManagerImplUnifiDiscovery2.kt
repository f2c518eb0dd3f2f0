/*
 * Logs a Unifi discovery failure at error level, with the stack trace when a throwable is
 * supplied.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.logging.Logging

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object DiscoveryManagerImplUnifiDiscovery2 : Consumer<Throwable> {
	override fun accept(e: Throwable?) {
		if (e != null)
			Timber.e(e, Logging.withTreadPrefix("Unifi discovery Error "))
		else
			Timber.e(Logging.withTreadPrefix("Unifi discovery Error "))
	}
}
