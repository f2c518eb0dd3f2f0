/*
 * Declares the contract for the speed-test discovery popup: a stream of popup states, plus
 * completables that hide the popup or mark the listed endpoints as seen.
 */
package com.alvavia.usurvey.ui.speedtest.a2a

import com.alvavia.usurvey.model.speedtest.a2a.discovery.App2AppSpeedtestDiscovery
import io.reactivex.Completable
import io.reactivex.Flowable

interface App2AppSpeedtestDiscoveryUIManager {

    fun discoveryPopupState(): Flowable<Popup>

    fun forceHiddenDiscoveryPopup(): Completable

    fun markCurrentContentAsSeen(): Completable

    sealed class Popup {

        object ForceHidden : Popup()

        object NothingToShow : Popup()

        data class Visible(
            val items: List<EndpointItem>,
        ) : Popup()

        /**
         * Pairs a discovered endpoint with whether it was listed at the last mark-as-seen call.
         */
        data class EndpointItem(
            val endpoint: App2AppSpeedtestDiscovery.Endpoint,
            val seen: Boolean
        )
    }
}
