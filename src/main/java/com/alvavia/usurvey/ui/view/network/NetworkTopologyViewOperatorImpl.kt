/*
 * Turns topology updates into view models and item clicks into router events. Each topology
 * emission is converted using the device info, repeats are dropped, and the latest model is shared
 * among subscribers.
 */
package com.alvavia.usurvey.ui.view.network

import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo
import com.alvavia.usurvey.model.network.topology.NetworkTopology
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.view.network.NetworkTopologyView.Item
import com.alvavia.usurvey.ui.view.network.NetworkTopologyView.Model
import com.alvavia.usurvey.logging.Logging

import io.reactivex.Completable
import io.reactivex.Flowable

import timber.log.Timber

class NetworkTopologyViewOperatorImpl(
        private val topologyOperator: NetworkTopology.Operator,
        private val viewRouter: ViewRouter,
        private val androidDeviceInfo: AndroidDeviceInfo
) : NetworkTopologyViewOperator, NetworkTopologyUIMixin {

    override fun networkTopology(includeMyself: Boolean): Flowable<Model> =
            topologyOperator.topology
                    .map { it.asTopologyViewModel(includeMyself, androidDeviceInfo) }
                    .distinctUntilChanged()
                    .replay(1)
                    .refCount()

    override fun processDeviceClick(id: Item.Identity): Completable {
        val ip = id.ip
        // Without an ip there is nothing to route to, so the click is logged and the Completable
        // still completes instead of failing.
        return if (id == null || ip == null) {
            Completable.create {
                Timber.e(IllegalStateException("device ip unavailable, can't start device detail"), Logging.withTreadPrefix("processing device click"))
                it.onComplete()
            }
        } else viewRouter.postRouterEvent(ViewRouting.Event.DiscoveredDeviceDetail(ip))
    }
}
