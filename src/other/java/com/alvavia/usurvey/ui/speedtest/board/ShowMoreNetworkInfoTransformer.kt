/*
 * Filters the action stream to ShowMoreNetworkInfoEventClicked and runs ShowMoreNetworkInfoMapper
 * for each click. The state check runs once, when the transformer is invoked, not per event.
 */
package com.alvavia.usurvey.ui.speedtest.board

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

class ShowMoreNetworkInfoTransformer(val presenter: SpeedTestBoardPresenter) : (Observable<Action>, StateStore<*>) -> Observable<Action> {
    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val filteredStream: Observable<ShowMoreNetworkInfoEventClicked> = stream.ofType(ShowMoreNetworkInfoEventClicked::class.java)
        // The store must hold a current state
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }

        // flatMap keeps every click's toggle running, with none cancelled by a later click. Two
        // quick clicks therefore toggle twice. The result stays empty because the mapper emits no
        // actions.
        return filteredStream.flatMap(ShowMoreNetworkInfoMapper(this))
    }
}
