/*
 * Supplies a stream of topology view models, optionally including this device, plus a completable
 * that handles item clicks.
 */
package com.alvavia.usurvey.ui.view.network

import com.alvavia.usurvey.ui.view.network.NetworkTopologyView.Item
import com.alvavia.usurvey.ui.view.network.NetworkTopologyView.Model
import io.reactivex.Completable
import io.reactivex.Flowable

interface NetworkTopologyViewOperator {
    fun networkTopology(includeMyself: Boolean): Flowable<Model>
    fun processDeviceClick(id: Item.Identity): Completable
}
