/*
 * Turns a favorites add or remove event into a Completable that sets the favorite flag on the
 * record of the currently discovered device.
 */
package com.alvavia.usurvey.ui.discovery.detail

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class FavoritesEventHandler(private val impl: DiscoveredDeviceDetailFragmentModelImpl)
    : Function<DiscoveredDeviceDetailFragmentModel.Event.Favorites, CompletableSource> {

    override fun apply(event: DiscoveredDeviceDetailFragmentModel.Event.Favorites): Completable {
        // Only the first emitted device is used, so each event updates once; an empty stream makes
        // the Completable fail.
        return impl.deviceDiscoveryStream.firstOrError().flatMapCompletable {
            // A device without a MAC address is skipped, and the event completes without an
            // update.
            val macAddress = it.macAddress() ?: return@flatMapCompletable Completable.complete()

            return@flatMapCompletable impl.deviceManager.update(macAddress) { record ->
                val favorite = when (event) {
                    is DiscoveredDeviceDetailFragmentModel.Event.Favorites.Add -> true
                    is DiscoveredDeviceDetailFragmentModel.Event.Favorites.Remove -> false
                }

                record.copy(favorite = favorite)
            }
        }
    }

}
