// Stand-in (stubs/): RxBinding's swipe-to-refresh binding, which is built for the old support
// library's SwipeRefreshLayout; this one binds AndroidX's. Only the member the project calls.
package com.jakewharton.rxbinding2.support.v4.widget

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable

/** Emits on each pull-to-refresh gesture; the listener is removed when the subscriber disposes. */
fun SwipeRefreshLayout.refreshes(): Observable<Unit> = Observable.create { emitter ->
    setOnRefreshListener { emitter.onNext(Unit) }
    emitter.setCancellable { setOnRefreshListener(null) }
}
