/*
 * Contract for observing channels UI state as a stream and replacing it through a Completable.
 */
package com.alvavia.usurvey.model.ui.legacy

import io.reactivex.Completable
import io.reactivex.Observable

interface IUIStateManager {
    fun observeChannelsStateChanges(): Observable<ChannelsUIState>
    fun updateChannelsState(newState: ChannelsUIState): Completable
}
