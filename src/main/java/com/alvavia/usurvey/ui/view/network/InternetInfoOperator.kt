/*
 * Exposes internet status and its menu items as Flowable streams, and handles a chosen menu item
 * event through a Completable.
 */
package com.alvavia.usurvey.ui.view.network

import com.alvavia.usurvey.ui.view.header.MenuItem
import io.reactivex.Completable
import io.reactivex.Flowable

interface InternetInfoOperator {

    val internetInfo: Flowable<InternetInfo.Model>

    val menuItems: Flowable<List<MenuItem<InternetInfo.Event.MenuItemClicked>>>

    fun processMenuEvent(event: InternetInfo.Event.MenuItemClicked): Completable
}
