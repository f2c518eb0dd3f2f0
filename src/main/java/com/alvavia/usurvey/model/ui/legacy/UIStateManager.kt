/*
 * Keeps the current channels state in a BehaviorSubject seeded with GHz2, so every new observer
 * first receives the latest state, and consecutive equal states are not re-emitted.
 */
package com.alvavia.usurvey.model.ui.legacy

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class UIStateManager : IUIStateManager {

    private val channelsUISubject = BehaviorSubject.createDefault(ChannelsUIState(ChannelsUIMode.GHz2))

    override fun observeChannelsStateChanges(): Observable<ChannelsUIState> = channelsUISubject.distinctUntilChanged()

    /**
     * The new state is emitted only once the returned Completable is subscribed; calling this
     * without subscribing changes nothing.
     */
    override fun updateChannelsState(newState: ChannelsUIState): Completable = Completable.create {
        channelsUISubject.onNext(newState)
        it.onComplete()
    }
}
