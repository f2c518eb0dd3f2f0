/*
 * Turns Wi-Fi connection events into a one-shot roaming notification. Each time the latest event
 * becomes a roaming connection, it reads one snapshot of discovery results and device info, builds
 * the item model through the mixin's newItemModel, posts it to the view router and then vibrates.
 * The resulting Completable is shared through publish and refCount, so concurrent subscribers
 * reuse one upstream subscription.
 */
package com.alvavia.usurvey.ui.wireless.roaming

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.model.android.vibrator.AndroidVibrator
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.wifi.connection.WifiConnectionChange
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.view.button.ButtonState
import com.alvavia.usurvey.ui.wireless.WifiConnectionChangeItemCreatorMixin
import io.reactivex.Completable
import io.reactivex.rxkotlin.Flowables

class WifiRoamingNotificationManagerImpl(
    private val viewRouter: ViewRouter,
    wifiConnectionManager: WifiConnection.Manager,
    deviceManager: DeviceManager,
    discoveryManager: DiscoveryManager,
    vibrator: AndroidVibrator
) : WifiRoamingNotificationManager, WifiConnectionChangeItemCreatorMixin {

    /**
     * Only the last event of each emitted list is used, wrapped in NullableValue because RxJava 2
     * streams cannot carry null. distinctUntilChanged drops an equal repeat, onBackpressureLatest
     * keeps only the newest value, and switchMapCompletable disposes a notification still in
     * progress when a new value arrives.
     */
    override val subscribeRoamingNotification: Completable = wifiConnectionManager.connectionEvents
        .map { NullableValue(it.lastOrNull()?.value as? WifiConnection.Event.AccessPoint.Connected.Roaming) }
        .distinctUntilChanged()
        .onBackpressureLatest()
        .switchMapCompletable { (roaming) ->
            if (roaming != null) {
                // firstOrError takes only the first combined pair, so later cache or device
                // updates do not repost the notification, and it errors if the combined stream
                // completes empty. A null model makes checkNotNull throw, which errors the whole
                // stream.
                Flowables.combineLatest(
                    discoveryManager.allTimeResultsCache,
                    deviceManager.observeAll()
                )
                    .firstOrError()
                    .flatMapCompletable { (discoveryResults, deviceInfos) ->
                        val itemParams = WifiConnectionChange.NotificationParams(
                            title = Text.Resource(R.string.wifi_roaming_notification_title),
                            btnClose = ButtonState.Available(
                                text = Text.Hidden,
                                icon = Image.Res(R.drawable.ic_close_with_circle_24).tinted(AppTheme.Color.ICON_SECONDARY)
                            ),
                            durationMillis = 5000L,
                            model = checkNotNull(
                                newItemModel(
                                    WifiConnectionChangeItemCreatorMixin.Params(
                                        event = roaming,
                                        discoveryResultsMap = discoveryResults,
                                        localInfoMap = deviceInfos
                                    )
                                )
                            ) { "roaming item model is required to be implemented for roaming notification" }
                        )

                        // andThen subscribes the vibration only after postRouterEvent completes,
                        // and Completable.create defers vibrate until then, so a failed post skips
                        // the vibration.
                        ViewRouting.Event.ApRoamingNotification(itemParams)
                            .let(viewRouter::postRouterEvent)
                            .andThen(
                                Completable.create {
                                    vibrator.vibrate(AndroidVibrator.Pattern.TICK)
                                    it.onComplete()
                                }
                            )
                    }
            } else {
                // An empty or non-roaming latest event posts nothing, but it still cancels any
                // pending notification for an earlier roaming event.
                Completable.complete()
            }
        }
        .toObservable<Any>()
        .publish()
        .refCount()
        .ignoreElements()
}
