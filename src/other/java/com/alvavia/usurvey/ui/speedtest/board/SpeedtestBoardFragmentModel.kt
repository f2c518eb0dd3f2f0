/*
 * Defines the abstract contract between the speed-test board screen and its view model, built on a
 * sealed event/action model. The screen sends user clicks in as Event subclasses, and the model
 * answers with Action subclasses. Everything the board displays is exposed as an RxJava
 * Observable, so the screen subscribes rather than pulling values. Methods that take a Context use
 * it to build text or drawables.
 */
package com.alvavia.usurvey.ui.speedtest.board

import android.content.Context
import android.graphics.drawable.Drawable
import com.alvavia.common.ui.util.CommonColor
import com.alvavia.common.ui.util.Image
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import com.alvavia.usurvey.model.db.speedtest.result.SpeedTestResultPersistent
import com.alvavia.usurvey.ui.arch.base.dialog.alert.SimpleAlertDialogModel
import com.alvavia.usurvey.ui.view.Visibility
import io.reactivex.Observable

abstract class SpeedtestBoardFragmentModel : SealedViewModel<SpeedtestBoardFragmentModel.Event, SpeedtestBoardFragmentModel.Action>() {

    /**
     * Commands sent from the model to the screen; showing an alert dialog built from a
     * SimpleAlertDialogModel is the only kind.
     */
    sealed class Action {
        class ShowAlertDialog(val model: SimpleAlertDialogModel) : Action()
    }

    /**
     * User input sent into the model; starting a test and confirming the start are separate
     * events.
     */
    sealed class Event {
        class SpeedtestStartClicked : Event()
        class SpeedtestStartConfirmedClicked : Event()
        /**
         * Carries the id of the result whose details were requested.
         */
        class SpeedtestDetailClicked(val id: Long) : Event()
        class ExpandToolbarClicked : Event()
        class SpeedtestServerClicked : Event()
    }

    abstract fun visibilityState(context: Context): Observable<VisibilityState>

    /**
     * Wraps the toolbar's expanded visibility in one object so it arrives as a single emission.
     */
    class VisibilityState(
            val expandedToolbar: Visibility
    )

    abstract fun ipAddress(context: Context): Observable<CharSequence>
    abstract fun linkSpeed(context: Context): Observable<CharSequence>
    abstract fun networkDescription(context: Context): Observable<CharSequence>
    abstract fun networkIcon(context: Context): Observable<Drawable>
    abstract fun dnsIp(context: Context): Observable<CharSequence>
    abstract fun gatewayIp(context: Context): Observable<CharSequence>
    abstract fun publicIP(context: Context): Observable<CharSequence>
    abstract fun bssid(context: Context): Observable<CharSequence>
    /**
     * Each latency stream emits a ready-to-show title and value pair rather than raw numbers.
     */
    abstract fun latencyGateway(context: Context): Observable<LatencyValueModel>
    abstract fun latencyFacebook(context: Context): Observable<LatencyValueModel>
    abstract fun latencyTwitter(context: Context): Observable<LatencyValueModel>
    abstract fun latencyGoogle(context: Context): Observable<LatencyValueModel>
    abstract fun isp(context: Context): Observable<CharSequence>
    abstract fun speedtestStartEnabled(): Observable<Boolean>
    abstract fun speedtestServersButtonEnabled(): Observable<Boolean>
    abstract fun speedtestServersIcon(): Observable<Image>
    abstract fun speedtestServersTextColor(): Observable<CommonColor>
    /**
     * Each emission carries a whole list of stored results, not single additions.
     */
    abstract fun speedtestResults(): Observable<List<SpeedTestResultPersistent>>
    abstract fun speedtestServerLocation(context: Context): Observable<CharSequence>
    abstract fun speedtestServerProvider(context: Context): Observable<CharSequence>
    abstract fun toolbarExpansionIcon(context: Context): Observable<Drawable>
    /**
     * Returns a drawable directly instead of a stream, so a caller gets an icon without
     * subscribing.
     */
    abstract fun getDefaultConnectionIcon(context: Context): Drawable

    class LatencyValueModel(
            val title: CharSequence,
            val value: CharSequence
    )
}
