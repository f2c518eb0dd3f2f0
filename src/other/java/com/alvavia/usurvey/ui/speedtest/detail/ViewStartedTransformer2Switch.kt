/*
 * For each ViewStarted event, watches the presenter's resultIDSubject and drops consecutive equal
 * IDs. Each ID that passes SwitchToPersistentResultFilter1 is switched to
 * SwitchToPersistentResult, which pushes new IDs back into the same subject. The chain is then
 * passed through toEmpty and cast to Action.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import com.alvavia.usurvey.utility.toEmpty
import io.reactivex.Observable
import io.reactivex.functions.Function
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

internal class ViewStartedTransformer2Switch(
    private val allEvents: Observable<Action>,
    private val store: StateStore<*>,
    private val outer: ViewStartedTransformer2
) : Function<ViewStarted, Observable<Action>> {
    override fun apply(it: ViewStarted): Observable<Action> {
        return (outer.presenter.resultIDSubject
            .distinctUntilChanged()
            .filter(SwitchToPersistentResultFilter1)
            .switchMap(SwitchToPersistentResult(outer))
            .toEmpty()
            .cast(Action::class.java)
                as Observable<Action>)
            .let({ if ((outer.terminateViewStopped)) (it.takeUntilViewStopped(allEvents)) else (it) })
            .let({ if ((outer.endWithValue != null)) (it.concatWith(Observable.just(outer.endWithValue)) as Observable<Action>) else (it) })
    }
}
