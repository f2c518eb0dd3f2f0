/*
 * Keeps UI settings in memory, with one BehaviorSubject per screen area. Each subject is seeded
 * with a default, so a new subscriber receives the current state at once. Observers read each
 * subject through distinctUntilChanged, and because the states are data classes, an update that
 * yields an equal value emits nothing. Each update is built with Completable.create, so the new
 * state is pushed only when the Completable is subscribed. All updates except the channels one
 * copy the subject's current value and change a single field.
 */
package com.alvavia.usurvey.model.ui

import com.alvavia.usurvey.model.ui.DiscoveryListUIState.DiscoveryListWifiSortType
import com.alvavia.usurvey.model.ui.SurveyListWifiUIState.SurveyListWifiSortType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal class UIStateManager : IUIStateManager {

    /**
     * Starts at GHz2.
     */
    private val channelsUISubject =
            BehaviorSubject.createDefault(ChannelsUIState(mode = ChannelsUIMode.GHz2))
    /**
     * distinctUntilChanged keeps separate state for each subscriber, so every subscriber's first
     * item passes through; only repeats after it are dropped.
     */
    override fun observeChannelsStateChanges(): Observable<ChannelsUIState> =
            channelsUISubject.distinctUntilChanged()

    /**
     * Replaces the whole state instead of copying a field, since ChannelsUIState has only the
     * mode.
     */
    override fun updateChannelsState(newState: ChannelsUIState): Completable =
            Completable.create { emitter ->
                channelsUISubject.onNext(newState)
                emitter.onComplete()
            }


    private val surveyListUISubject =
            BehaviorSubject.createDefault(SurveyListUIState(mode = SurveyListUIMode.WIFI))
    override fun observeSurveyListStateChanges(): Observable<SurveyListUIState> =
            surveyListUISubject.distinctUntilChanged()

    /**
     * value is read when the Completable is subscribed; it is never null here because
     * createDefault seeded the subject.
     */
    override fun updateSurveyListMode(mode: SurveyListUIMode): Completable =
            Completable.create { emitter ->
                surveyListUISubject.onNext(surveyListUISubject.value.copy(mode = mode))
                emitter.onComplete()
            }

    /**
     * Starts with linked entries on top and the list sorted by SSID.
     */
    private val surveyListWifiUISubject =
            BehaviorSubject.createDefault(SurveyListWifiUIState(showLinkedOnTop = true, sortType = SurveyListWifiSortType.SSID))
    override fun observeSurveyListWifiStateChanges(): Observable<SurveyListWifiUIState> =
            surveyListWifiUISubject.distinctUntilChanged()

    override fun updateSurveyWifiListShowLinkedOnTop(enabled: Boolean): Completable =
            Completable.create { emitter ->
                surveyListWifiUISubject.onNext(surveyListWifiUISubject.value.copy(showLinkedOnTop = enabled))
                emitter.onComplete()
            }

    /**
     * Example: from (true, SSID), passing SignalLevel gives (true, SignalLevel), and
     * showLinkedOnTop is kept.
     */
    override fun updateSurveyWifiListSortType(sortType: SurveyListWifiSortType): Completable =
            Completable.create { emitter ->
                surveyListWifiUISubject.onNext(surveyListWifiUISubject.value.copy(sortType = sortType))
                emitter.onComplete()
            }

    /**
     * The discovery list starts sorted by IP.
     */
    private val discoveryListWifiUISubject =
            BehaviorSubject.createDefault(DiscoveryListUIState(sortType = DiscoveryListWifiSortType.IP))
    override fun observeDiscoveryListWifiStateChanges(): Observable<DiscoveryListUIState> =
            discoveryListWifiUISubject.distinctUntilChanged()

    override fun updateDiscoveryListSortType(sortType: DiscoveryListWifiSortType): Completable =
            Completable.create { emitter ->
                discoveryListWifiUISubject.onNext(discoveryListWifiUISubject.value.copy(sortType = sortType))
                emitter.onComplete()
            }



    /**
     * Network details start hidden.
     */
    private val speedTestBoardUISubject =
            BehaviorSubject.createDefault(SpeedTestBoardUIState(showNetworkDetails = false))
    override fun observeSpeedTestBoardStateChanges(): Observable<SpeedTestBoardUIState> =
            speedTestBoardUISubject.distinctUntilChanged()

    /**
     * Negates the current flag, so the first subscription turns false into true and a second turns
     * it back. Subscribing the same Completable again toggles again.
     */
    override fun toggleSpeedTestBoardNetworkInfoState(): Completable =
            Completable.create { emitter ->
                speedTestBoardUISubject.onNext(speedTestBoardUISubject.value.copy(showNetworkDetails = !speedTestBoardUISubject.value.showNetworkDetails))
                emitter.onComplete()
            }

}
