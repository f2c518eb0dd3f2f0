/*
 * Drives the discovery popup by building its list of selectable speedtest endpoints and its title,
 * and by handling the view's dismiss, select and start requests. The constructor combines
 * discovery results with the UI manager's popup state into one shared item stream, which feeds
 * both the endpoints and title properties. onViewModelCreated binds three request handlers, and
 * the selected page index is the state they share: EndpointSelected writes it and StartTestClicked
 * reads it. A start request resolves the selected item's id through a new discovery lookup to an
 * IPv4 address. It then finds the popup endpoint with that host and posts a route event with its
 * parameters.
 */
package com.alvavia.usurvey.ui.speedtest.a2a;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.streams.LifecycleFlowableStreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType;
import com.alvavia.usurvey.datamodel.DataResult;
import com.alvavia.usurvey.model.discovery.DiscoveryManager;
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult;
import com.alvavia.usurvey.model.speedtest.a2a.App2AppSpeedtest;
import com.alvavia.usurvey.ui.app.speedtest.a2a.App2AppSpeedtestDiscoveryPopup;
import com.alvavia.usurvey.ui.arch.routing.ViewRouter;
import com.alvavia.usurvey.ui.arch.routing.ViewRouting;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.speedtest.a2a.App2AppSpeedtestDiscoveryUIManager.Popup;
import com.alvavia.usurvey.ui.view.device.selector.DeviceSelector;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.rxkotlin.Flowables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class App2AppSpeedtestDiscoveryPopupVM extends App2AppSpeedtestDiscoveryPopup.VM implements DeviceSelectorUIMixin {
    private final App2AppSpeedtestDiscoveryUIManager uiManager;
    private final DiscoveryManager discoveryManager;
    private final ViewRouter viewRouter;
    /**
     * Holds the last selected page index and starts at 0, so a start request with no prior
     * selection uses the first item.
     */
    private final BehaviorProcessor<Integer> selectedIndex;
    /**
     * Shared item list; replay(1).refCount() lets title, endpoints and the start handler reuse one
     * upstream subscription and hands the latest list to late subscribers while at least one stays
     * connected.
     */
    private final Flowable<List<DeviceSelector.Item>> deviceItems;
    private final LifecycleFlowableStreamDelegate<Text> titleProperty;
    private final LifecycleFlowableStreamDelegate<List<DeviceSelector.Item>> endpointsProperty;
    /**
     * Metadata for the two delegates: index 0 belongs to getTitle and index 1 to getEndpoints, so
     * the array order must match the getters.
     */
    static final KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(App2AppSpeedtestDiscoveryPopupVM.class, "title", "getTitle()Lio/reactivex/Flowable;", 0)), Reflection.property1(new PropertyReference1Impl(App2AppSpeedtestDiscoveryPopupVM.class, "endpoints", "getEndpoints()Lio/reactivex/Flowable;", 0))};

    /**
     * Each Dismissed request marks the current popup content as seen; flatMapCompletable lets
     * several such marks run at the same time.
     */
    private final void bindSeenRequests() {
        Completable completable = viewRequests(getScheduler())
                .ofType(App2AppSpeedtestDiscoveryPopup.Request.Dismissed.class)
                .flatMapCompletable(new Function<App2AppSpeedtestDiscoveryPopup.Request.Dismissed, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(App2AppSpeedtestDiscoveryPopup.Request.Dismissed it) {
                        return uiManager.markCurrentContentAsSeen();
                    }
                });
        subscribeCompletableUntilCleared(completable);
    }

    /**
     * An EndpointSelected request only records the settled page index; starting the test happens on
     * a later StartTestClicked request.
     */
    private final void bindConnectRequests() {
        Completable completable = viewRequests(getScheduler())
                .ofType(App2AppSpeedtestDiscoveryPopup.Request.EndpointSelected.class)
                .flatMapCompletable(new Function<App2AppSpeedtestDiscoveryPopup.Request.EndpointSelected, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(final App2AppSpeedtestDiscoveryPopup.Request.EndpointSelected event) {
                        return Completable.create(new CompletableOnSubscribe() {
                            @Override
                            public final void subscribe(CompletableEmitter it) {
                                // The BehaviorProcessor keeps this value, so a later start request
                                // reads it even if nothing is subscribed to the index at this
                                // moment.
                                selectedIndex.onNext(Integer.valueOf(event.getIndex()));
                                it.onComplete();
                            }
                        });
                    }
                });
        subscribeCompletableUntilCleared(completable);
    }

    /**
     * When any step yields nothing (index out of range, no device with that id, no IPv4 address,
     * no endpoint with that host), that request ends silently and no route event is posted.
     */
    private final void bindStartRequests() {
        // selected item -> device address -> endpoint speedtest params -> speedtest route
        Completable completable = viewRequests(getScheduler())
                .ofType(App2AppSpeedtestDiscoveryPopup.Request.StartTestClicked.class)
                .flatMapMaybe(new Function<App2AppSpeedtestDiscoveryPopup.Request.StartTestClicked, MaybeSource<? extends String>>() {
                    @Override
                    public final MaybeSource<? extends String> apply(App2AppSpeedtestDiscoveryPopup.Request.StartTestClicked it) {
                        // Takes one snapshot of items and index; combineLatest waits until both
                        // have emitted, and the index always has a value, so this waits only for
                        // the first item list.
                        return Flowables.INSTANCE.combineLatest(deviceItems, selectedIndex)
                                .firstElement()
                                .flatMap(SelectedItemAddressMapper.INSTANCE);
                    }
                })
                .flatMapMaybe(new Function<String, MaybeSource<? extends String>>() {
                    @Override
                    public final MaybeSource<? extends String> apply(String discoveredDeviceId) {
                        // Runs a new discovery and uses only its first result; the lookup compares
                        // the item id with each discovery result's id in string form.
                        return discoveryManager.discover(Arrays.asList(DiscoveryManager.DiscoveryType.values()))
                                .firstElement()
                                .flatMap(new DeviceIdToAddressMapper(discoveredDeviceId));
                    }
                })
                .flatMapMaybe(new Function<String, MaybeSource<? extends App2AppSpeedtest.Params>>() {
                    @Override
                    public final MaybeSource<? extends App2AppSpeedtest.Params> apply(String serverIp) {
                        // Only the popup state current at this moment is searched for an endpoint
                        // whose host equals the resolved address.
                        return uiManager.discoveryPopupState()
                                .firstElement()
                                .flatMap(new SpeedtestParamsLookup(serverIp));
                    }
                })
                .flatMapCompletable(new Function<App2AppSpeedtest.Params, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(App2AppSpeedtest.Params speedtestParams) {
                        // andThen posts the route event only after marking completes, so an error
                        // while marking skips the routing.
                        return uiManager.markCurrentContentAsSeen().andThen(viewRouter.postRouterEvent(new ViewRouting.Event.Speedtest.Start.App2App(speedtestParams)));
                    }
                });
        subscribeCompletableUntilCleared(completable);
    }

    /**
     * Maps a discovered device to a device selector item.
     */
    @Override
    public DeviceSelector.Item asDeviceSelectorItem(DiscoveryResult $this$asDeviceSelectorItem) {
        return DeviceSelectorUIMixin.DefaultImpls.asDeviceSelectorItem(this, $this$asDeviceSelectorItem);
    }

    @Override
    public void onViewModelCreated() {
        // The three binders subscribe independently and each filters a different request type.
        bindSeenRequests();
        bindConnectRequests();
        bindStartRequests();
    }

    /**
     * Observable of the summary message.
     */
    @Override
    public Flowable<Text> getTitle() {
        return this.titleProperty.getValue(this, delegates[0]);
    }

    /**
     * Observable of the speedtest targets list.
     */
    @Override
    public Flowable<List<DeviceSelector.Item>> getEndpoints() {
        return this.endpointsProperty.getValue(this, delegates[1]);
    }

    public App2AppSpeedtestDiscoveryPopupVM(App2AppSpeedtestDiscoveryUIManager speedtestDiscoveryUIManager,
                                            DiscoveryManager discoveryManager,
                                            ViewRouter viewRouter) {
        this.uiManager = speedtestDiscoveryUIManager;
        this.discoveryManager = discoveryManager;
        this.viewRouter = viewRouter;
        BehaviorProcessor<Integer> indexProcessor = BehaviorProcessor.createDefault(0);
        this.selectedIndex = indexProcessor;
        // Emits again whenever either discovery or popup state changes; LATEST keeps only the
        // newest discovery result when downstream falls behind.
        Flowable<List<DeviceSelector.Item>> discoveredItems = Flowables.INSTANCE.combineLatest(discoveryManager.discover(Arrays.asList(DiscoveryManager.DiscoveryType.values())).toFlowable(BackpressureStrategy.LATEST), speedtestDiscoveryUIManager.discoveryPopupState())
                .map(new Function<Pair<DataResult<List<DiscoveryResult>>, Popup>, List<DeviceSelector.Item>>() {
                    @Override
                    public final List<DeviceSelector.Item> apply(Pair<DataResult<List<DiscoveryResult>>, Popup> pair) {
                        DataResult<List<DiscoveryResult>> deviceResource = pair.component1();
                        Popup popupState = pair.component2();
                        List devices;
                        // ForceHidden and NothingToShow give an empty list; Visible builds one item
                        // per endpoint; any other state throws.
                        if (!(popupState instanceof Popup.ForceHidden) && !(popupState instanceof Popup.NothingToShow)) {
                            if (!(popupState instanceof Popup.Visible)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            devices = new ArrayList<>();
                            // Output order follows the endpoint order of the Visible state, not the
                            // discovery order.
                            for (Popup.EndpointItem popupDevice : ((Popup.Visible) popupState).getItems()) {
                                // When the discovery data is null, no endpoint yields an item, so
                                // even a Visible state can produce an empty list.
                                List list = deviceResource.getData();
                                DeviceSelector.Item deviceSelectorItem = null;
                                if (list != null) {
                                    Iterator iterator = list.iterator();
                                    Object obj;
                                    // Linear search for the first discovered device whose IP
                                    // string equals the endpoint host; endpoints without such a
                                    // device are dropped. Example: endpoints with hosts A and B
                                    // where only B was discovered give a one-item list.
                                    do {
                                        if (!iterator.hasNext()) {
                                            obj = null;
                                            break;
                                        }
                                        obj = iterator.next();
                                    } while (!Intrinsics.areEqual(popupDevice.getEndpoint().getHost(), ((DiscoveryResult) obj).getIpAddressString()));
                                    DiscoveryResult discoveredDevice = (DiscoveryResult) obj;
                                    if (discoveredDevice != null) {
                                        deviceSelectorItem = App2AppSpeedtestDiscoveryPopupVM.this.asDeviceSelectorItem(discoveredDevice);
                                    }
                                }
                                if (deviceSelectorItem != null) {
                                    devices.add(deviceSelectorItem);
                                }
                            }
                            return devices;
                        }
                        devices = CollectionsKt.emptyList();
                        return devices;
                    }
                })
                .distinctUntilChanged()
                .replay(1)
                .refCount();
        // distinctUntilChanged drops a list equal to the previous one, so title and endpoints
        // re-emit only when the items actually differ by their equals.
        this.deviceItems = discoveredItems;
        // The lambda reads deviceItems when it is invoked, and the field is assigned just above.
        final class TitleSource extends Lambda<Flowable<Text>> implements Function0<Flowable<Text>> {
            @Override
            public final Flowable<Text> invoke() {
                // The title depends only on how many items the list holds.
                return deviceItems.map(SubtitleMapper.INSTANCE);
            }

            TitleSource() {
                super(0);
            }
        }
        this.titleProperty = new LifecycleFlowableStreamDelegate<>(this, Lifecycle.State.STARTED, StreamCacheType.CACHE_WHILE_SUBSCRIBED, null, new TitleSource());
        final class EndpointsSource extends Lambda<Flowable<List<DeviceSelector.Item>>>
                implements Function0<Flowable<List<DeviceSelector.Item>>> {
            @Override
            public final Flowable<List<DeviceSelector.Item>> invoke() {
                return deviceItems;
            }

            EndpointsSource() {
                super(0);
            }
        }
        this.endpointsProperty = new LifecycleFlowableStreamDelegate<>(this, Lifecycle.State.STARTED, StreamCacheType.CACHE_WHILE_SUBSCRIBED, null, new EndpointsSource());
    }
}
