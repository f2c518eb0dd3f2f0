/*
 * Turns any error into a one-item stream whose DataResult has no data and carries that error, so
 * callers receive failures as values instead of as an error signal.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.publicip.PublicIPInfo
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object ErrorToPublicIpResult :
    Function<Throwable, ObservableSource<out DataResult<PublicIPInfo>>> {
    override fun apply(error: Throwable): Observable<DataResult<PublicIPInfo>> =
        Observable.just(DataResult(null, error))
}
