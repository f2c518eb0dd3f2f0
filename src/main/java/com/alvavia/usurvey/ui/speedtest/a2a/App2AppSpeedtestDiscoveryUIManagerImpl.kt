/*
 * Tags discovered speed-test endpoints as seen or unseen and turns them into a shared popup state.
 * After a three-second delay, discovery results are combined with a seen-timestamp processor and
 * sorted unseen-first. That list is then combined with a force-hidden flag to pick the popup
 * variant. Subscribing to forceHiddenDiscoveryPopup hides the popup until disposal, while
 * markCurrentContentAsSeen tags every currently listed endpoint as seen.
 */
package com.alvavia.usurvey.ui.speedtest.a2a

import com.alvavia.usurvey.model.speedtest.a2a.discovery.App2AppSpeedtestDiscovery
import com.alvavia.usurvey.ui.speedtest.a2a.App2AppSpeedtestDiscoveryUIManager.Popup
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Flowables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class App2AppSpeedtestDiscoveryUIManagerImpl(
    private val discovery: App2AppSpeedtestDiscovery
) : App2AppSpeedtestDiscoveryUIManager {

    private val popupForceHiddenProcessor = BehaviorProcessor.createDefault<Boolean>(false)
    /**
     * The default 0 equals the initial lastAllSeenTimestamp, so no endpoint starts as seen.
     */
    private val currentItemsSeenProcessor = BehaviorProcessor.createDefault<Long>(0L)

    /**
     * The seen-id set and timestamp are built per subscription, so they reset when refCount drops
     * to zero and a new subscriber arrives.
     */
    private val items = Single.timer(3000, TimeUnit.MILLISECONDS, Schedulers.io())
        .map { mutableSetOf<String>() }
        .flatMapPublisher { seenIds ->
            var lastAllSeenTimestamp = 0L
            Flowables.combineLatest(
                discovery.discover(),
                currentItemsSeenProcessor.distinctUntilChanged()
            ).map { (list, contentSeenTimestamp) ->
                synchronized(currentItemsSeenProcessor) {
                    // A timestamp differing from the last one handled means a new mark-as-seen
                    // call, so every endpoint in the current list becomes seen.
                    if (contentSeenTimestamp == null || contentSeenTimestamp != lastAllSeenTimestamp) {
                        lastAllSeenTimestamp = contentSeenTimestamp
                        seenIds += list.map { it.id }
                    }
                    // Dropping ids no longer discovered makes an endpoint that vanishes and
                    // returns count as unseen again.
                    seenIds.removeAll { seensId -> list.none { it.id == seensId } }
                    list.map { endpoint ->
                        App2AppSpeedtestDiscoveryUIManager.Popup.EndpointItem(endpoint, seenIds.contains(endpoint.id))
                    }
                }
            }
        }
        .map { discoveredEndpoints ->
            // unseen endpoints first, then by name
            discoveredEndpoints.sortedWith(
                compareBy(
                    { it.seen },
                    { it.endpoint.name },
                )
            )
        }
        .replay(1)
        .refCount()

    /**
     * The source never emits or completes, so the flag stays true until the last subscriber
     * disposes; publish and refCount toggle it once for all subscribers.
     */
    private val forceHiddenPopupStream: Completable = Observable.create<Unit> { }
        .doOnSubscribe { popupForceHiddenProcessor.onNext(true) }
        .doOnDispose { popupForceHiddenProcessor.onNext(false) }
        .publish()
        .refCount()
        .subscribeOn(Schedulers.computation())
        .ignoreElements()

    private val popupStateStream: Flowable<App2AppSpeedtestDiscoveryUIManager.Popup> =
        Flowables.combineLatest(items, popupForceHiddenProcessor)
            .map { (items, forceHiddenPopup) ->
                when {
                    // Force-hiding wins over unseen items; with all items seen or none discovered,
                    // the state is NothingToShow.
                    forceHiddenPopup -> App2AppSpeedtestDiscoveryUIManager.Popup.ForceHidden
                    items.any { !it.seen } -> App2AppSpeedtestDiscoveryUIManager.Popup.Visible(items)
                    else -> App2AppSpeedtestDiscoveryUIManager.Popup.NothingToShow
                }
            }
            .replay(1)
            .refCount()


    override fun discoveryPopupState(): Flowable<Popup> = popupStateStream

    override fun forceHiddenDiscoveryPopup(): Completable = forceHiddenPopupStream


    override fun markCurrentContentAsSeen(): Completable {
        return Completable.create {
            currentItemsSeenProcessor.onNext(System.currentTimeMillis())
            it.onComplete()
        }
    }
}
