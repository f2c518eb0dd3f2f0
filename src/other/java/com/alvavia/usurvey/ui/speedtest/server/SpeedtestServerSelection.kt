/*
 * Declares the contract of the speedtest server selection screen: the events the view sends, the
 * content states it can show, and the view model outputs it observes for content type, server list
 * and refresh state.
 */
package com.alvavia.usurvey.ui.speedtest.server

import android.content.Context
import com.alvavia.common.ui.util.Text
import com.alvavia.lib.unimvvm2.viewmodel.ArgsViewModel
import io.reactivex.Observable

object SpeedtestServerSelection {

    class ServerModel(
            val id: String?,
            val provider: Text,
            val location: Text,
            val distanceMeters: Float?,
            val distanceText: Text,
            val selected: Boolean
    ) {
        /**
         * Equality and the hash use only id, so two models with the same id are equal even if
         * their selection or text differ. Two null ids are equal as well.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                other !is ServerModel -> false
                other.id != this.id -> false
                else -> true
            }
        }

        override fun hashCode(): Int {
            return id?.hashCode() ?: 0
        }
    }

    sealed class Event {
        data class ServerSelected(val serverId: String?) : Event()
        data class SearchQueryChanged(val query: String) : Event()
        object RefreshServers : Event()
    }

    sealed class Action

    sealed class Content {
        object Progress : Content()
        object Servers : Content()
        data class Error(val message: CharSequence) : Content()
    }

    abstract class VM : ArgsViewModel<Event, Action>() {
        abstract fun contentType(): Observable<Content>
        abstract fun servers(context: Context): Observable<List<ServerModel>>
        abstract fun isRefreshing(): Observable<Boolean>
    }
}
