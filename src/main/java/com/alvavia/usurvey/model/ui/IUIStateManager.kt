/*
 * Defines the in-memory UI state for each screen area. Each area pairs an Observable of its state,
 * which renderers subscribe to, with one or more update methods. The update methods return a
 * Completable rather than changing state directly.
 */
package com.alvavia.usurvey.model.ui

import com.alvavia.usurvey.model.ui.DiscoveryListUIState.DiscoveryListWifiSortType
import com.alvavia.usurvey.model.ui.SurveyListWifiUIState.SurveyListWifiSortType
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The update methods cover a whole-state replace, single-field setters and a toggle.
 */
internal interface IUIStateManager {

    fun observeChannelsStateChanges(): Observable<ChannelsUIState>

    fun updateChannelsState(newState: ChannelsUIState): Completable


    fun observeSurveyListStateChanges(): Observable<SurveyListUIState>

    fun updateSurveyListMode(mode: SurveyListUIMode): Completable


    fun observeSpeedTestBoardStateChanges(): Observable<SpeedTestBoardUIState>

    fun toggleSpeedTestBoardNetworkInfoState(): Completable


    fun observeSurveyListWifiStateChanges(): Observable<SurveyListWifiUIState>

    fun updateSurveyWifiListShowLinkedOnTop(enabled: Boolean): Completable

    fun updateSurveyWifiListSortType(sortType: SurveyListWifiSortType): Completable


    fun observeDiscoveryListWifiStateChanges(): Observable<DiscoveryListUIState>

    fun updateDiscoveryListSortType(sortType: DiscoveryListWifiSortType): Completable

}
