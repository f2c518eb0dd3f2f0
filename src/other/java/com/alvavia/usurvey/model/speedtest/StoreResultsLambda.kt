/*
 * Handles one StoreResults action in four steps: it snapshots the network and Wi-Fi state, builds
 * the row, logs an analytics event, and then persists the row, emitting the resulting ID action.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.network.connection.NetworkConnectionType
import com.alvavia.usurvey.utility.analytics.Analytics
import com.alvavia.usurvey.utility.ignoreErrors
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.toSingle
import timber.log.Timber

internal class StoreResultsLambda(val transformer: StoreResultsTransformer) : Function<SpeedTestManager.Actions.StoreResults, Observable<SpeedTestManager.Actions.SpeedTestResultIDReceived>> {

    override fun apply(result: SpeedTestManager.Actions.StoreResults): Observable<SpeedTestManager.Actions.SpeedTestResultIDReceived> {

        // Each source is limited with take(1), so combineLatest fires once both have emitted and
        // then completes. That gives at most one row per action, and none if either manager never
        // emits. The analytics call has its errors logged and ignored before andThen passes the
        // row on, so a failed event does not stop the insert. Rows whose connection type was OTHER
        // have a null SSID and are therefore logged as MOBILE.
        return Observable.combineLatest(
                transformer.manager.networkConnectionManager.observe().take(1),
                transformer.manager.wifiConnectionManager.observe().take(1),
                BuildResultBiFunction(result))
                .flatMapSingle { persistentResult ->

                    // an SSID is only stored for results measured over Wi-Fi
                    Analytics.SERVICE.logSpeedTestResultSuccess_TestAgainClicked(
                            persistentResult.serverIP,
                            persistentResult.downloadBits,
                            persistentResult.uploadBits,
                            persistentResult.latency,
                            if (persistentResult.ssid != null) NetworkConnectionType.WIFI else NetworkConnectionType.MOBILE
                    )
                            .doOnError { Timber.e(it) }
                            .ignoreErrors()
                            .andThen(persistentResult.toSingle())
                }
                .flatMapSingle(PersistResultFunction(this, result))
    }
}
