/*
 * Logs a subnet discovery failure at error level. It attaches the throwable's stack trace when one
 * is given and logs only the message when it is null.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.logging.Logging

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object DiscoveryManagerImplSubnetDiscovery2 : Consumer<Throwable> {
	override fun accept(e: Throwable?) {
		if (e != null)
			Timber.e(e, Logging.withTreadPrefix("Subnet Discovery Error "))
		else
			Timber.e(Logging.withTreadPrefix("Subnet Discovery Error "))
	}
}
