package com.alvavia.usurvey.ui.speedtest.a2a;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.CachePolicy;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.LifecycleFlowableDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.LifecycleFlowableDelegates;
import com.alvavia.usurvey.common.Resource;
import com.alvavia.usurvey.model.discovery.DiscoveryManager;
import com.alvavia.usurvey.model.discovery.device.Device;
import com.alvavia.usurvey.model.speedtest.local.SpeedtestService;
import com.alvavia.usurvey.ui.app.speedtest.a2a.App2AppSpeedtestDiscoveryPopup;
import com.alvavia.usurvey.ui.arch.routing.Route;
import com.alvavia.usurvey.ui.arch.routing.ViewRouter;
import com.alvavia.usurvey.ui.speedtest.a2a.App2AppDiscoveryPopupManager.PopupState;
import com.alvavia.usurvey.widget.list.selector.device.DeviceSelectorItem;
import com.alvavia.usurvey.widget.text.Text;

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

/**
 * Popup view model listing the endpoints offered by the popup manager that also appear in device
 * discovery, and turning popup requests into seen-marking, selection and speedtest routing.
 */
public final class App2AppSpeedtestDiscoveryPopupVM extends App2AppSpeedtestDiscoveryPopup.VM implements DeviceSelectorItemMapper {
    private final App2AppDiscoveryPopupManager uiManager;
    private final DiscoveryManager discoveryManager;
    private final ViewRouter viewRouter;
    private final BehaviorProcessor<Integer> selectedIndex;
    private final Flowable<List<DeviceSelectorItem>> deviceItems;
    private final LifecycleFlowableDelegate titleProperty;
    private final LifecycleFlowableDelegate endpointsProperty;
    /**
     * Property metadata for the delegates; index 0 is title and index 1 endpoints, matching
     * getTitle and getEndpoints.
     */
    static final KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(App2AppSpeedtestDiscoveryPopupVM.class, "title", "getTitle()Lio/reactivex/Flowable;", 0)), Reflection.property1(new PropertyReference1Impl(App2AppSpeedtestDiscoveryPopupVM.class, "endpoints", "getEndpoints()Lio/reactivex/Flowable;", 0))};

    /**
     * Each Dismissed request marks the manager's current endpoint as seen; the flow lives until
     * the view model is cleared.
     */
    private final void bindSeenRequests() {
        Completable completable = SealedViewModel.observeViewRequests(this, getScheduler())
                .ofType(App2AppSpeedtestDiscoveryPopup.Request.Dismissed.class)
                .a0(new Function<App2AppSpeedtestDiscoveryPopup.Request.Dismissed, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(App2AppSpeedtestDiscoveryPopup.Request.Dismissed it) {
                        return uiManager.markCurrentEndpointAsSeen();
                    }
                });
        subscribeCompletableUntilCleared(completable);
    }

    /**
     * A Selected request only records the tapped index; starting the test happens on a later
     * Loading request.
     */
    private final void bindConnectRequests() {
        Completable completable = SealedViewModel.observeViewRequests(this, getScheduler())
                .ofType(App2AppSpeedtestDiscoveryPopup.Request.Selected.class)
                .a0(new Function<App2AppSpeedtestDiscoveryPopup.Request.Selected, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(final App2AppSpeedtestDiscoveryPopup.Request.Selected event) {
                        return Completable.create(new CompletableOnSubscribe() {
                            @Override
                            public final void subscribe(CompletableEmitter it) {
                                // The index is stored in selectedIndex, which bindStartRequests
                                // reads together with the current item list.
                                selectedIndex.g(Integer.valueOf(event.getIndex()));
                                it.onComplete();
                            }
                        });
                    }
                });
        subscribeCompletableUntilCleared(completable);
    }

    /**
     * Each step can come up empty: an out-of-range index, an id no longer among discovered
     * devices, a device without an IPv4 address, or an IP the popup no longer offers; then nothing
     * is routed for that request.
     */
    private final void bindStartRequests() {
        // selected item -> device address -> endpoint speedtest params -> speedtest route
        Completable completable = SealedViewModel.observeViewRequests(this, getScheduler())
                .ofType(App2AppSpeedtestDiscoveryPopup.Request.Loading.class)
                .c0(new Function<App2AppSpeedtestDiscoveryPopup.Request.Loading, MaybeSource<? extends String>>() {
                    @Override
                    public final MaybeSource<? extends String> apply(App2AppSpeedtestDiscoveryPopup.Request.Loading it) {
                        // Uses the latest item list with the latest selected index; index 0
                        // applies when nothing was tapped.
                        return Flowables.INSTANCE.combineLatest(deviceItems, selectedIndex)
                                .h0()
                                .t(SelectedItemAddressMapper.INSTANCE);
                    }
                })
                .c0(new Function<String, MaybeSource<? extends String>>() {
                    @Override
                    public final MaybeSource<? extends String> apply(String discoveredDeviceId) {
                        return DiscoveryManager.DefaultImpls.discoveredDevices(discoveryManager, null, 1, null)
                                .V()
                                .t(new DeviceIdToAddressMapper(discoveredDeviceId));
                    }
                })
                .c0(new Function<String, MaybeSource<? extends SpeedtestService.SpeedtestParams>>() {
                    @Override
                    public final MaybeSource<? extends SpeedtestService.SpeedtestParams> apply(String serverIp) {
                        // Endpoint parameters come from the popup state at the time of the
                        // request, not from the discovery data.
                        return uiManager.observePopupState()
                                .h0()
                                .t(new SpeedtestParamsLookup(serverIp));
                    }
                })
                .a0(new Function<SpeedtestService.SpeedtestParams, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(SpeedtestService.SpeedtestParams speedtestParams) {
                        // Starting a test also marks the current endpoint as seen, the same call a
                        // dismissal makes.
                        return uiManager.markCurrentEndpointAsSeen().c(viewRouter.route(new Route.Speedtest.Local.Run(speedtestParams)));
                    }
                });
        subscribeCompletableUntilCleared(completable);
    }

    /**
     * Maps a discovered device to a device selector item.
     */
    public DeviceSelectorItem asDeviceSelectorItem(Device $this$asDeviceSelectorItem) {
        return DeviceSelectorItemMapper.DefaultImpls.asDeviceSelectorItem(this, $this$asDeviceSelectorItem);
    }

    @Override
    public void onViewModelCreated() {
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
    public Flowable<List<DeviceSelectorItem>> getEndpoints() {
        return this.endpointsProperty.getValue(this, delegates[1]);
    }

    public App2AppSpeedtestDiscoveryPopupVM(App2AppDiscoveryPopupManager speedtestDiscoveryUIManager,
                                            DiscoveryManager discoveryManager,
                                            ViewRouter viewRouter) {
        this.uiManager = speedtestDiscoveryUIManager;
        this.discoveryManager = discoveryManager;
        this.viewRouter = viewRouter;
        // Starts at 0, so a Loading request without a prior selection uses the first listed item.
        BehaviorProcessor<Integer> indexProcessor = BehaviorProcessor.createDefault(0);
        this.selectedIndex = indexProcessor;
        // Combines discovered devices with the popup state so the list reacts to changes in
        // either.
        Flowable<List<DeviceSelectorItem>> discoveredItems = Flowables.INSTANCE.combineLatest(DiscoveryManager.DefaultImpls.discoveredDevices(discoveryManager, null, 1, null).toFlowable(BackpressureStrategy.LATEST), speedtestDiscoveryUIManager.observePopupState())
                .D0(new Function<Pair<Resource<List<Device>>, ? extends PopupState>, List<DeviceSelectorItem>>() {
                    @Override
                    public final List<DeviceSelectorItem> apply(Pair<Resource<List<Device>>, ? extends PopupState> pair) {
                        Resource<List<Device>> deviceResource = pair.component1();
                        PopupState popupState = pair.component2();
                        List devices;
                        // Idle and Hidden give an empty list; Ready builds one item per endpoint;
                        // any other state throws.
                        if (!(popupState instanceof PopupState.Idle) && !(popupState instanceof PopupState.Hidden)) {
                            if (!(popupState instanceof PopupState.Ready)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            devices = new ArrayList<>();
                            // Output order follows the endpoint order of the Ready state, not the
                            // discovery order.
                            for (PopupState.PopupDevice popupDevice : ((PopupState.Ready) popupState).getEndpoints()) {
                                // With no discovery data yet, every endpoint is dropped, so the
                                // list stays empty until devices arrive.
                                List list = deviceResource.getData();
                                DeviceSelectorItem deviceSelectorItem = null;
                                if (list != null) {
                                    Iterator iterator = list.iterator();
                                    Object obj;
                                    do {
                                        if (!iterator.hasNext()) {
                                            obj = null;
                                            break;
                                        }
                                        obj = iterator.next();
                                    } while (!Intrinsics.areEqual(popupDevice.getEndpoint().getIp(), ((Device) obj).getIp()));
                                    Device discoveredDevice = (Device) obj;
                                    if (discoveredDevice != null) {
                                        deviceSelectorItem = App2AppSpeedtestDiscoveryPopupVM.this.asDeviceSelectorItem(discoveredDevice);
                                    }
                                }
                                // Endpoints with no discovered device of the same IP are left out.
                                // For example, three endpoints with only two of their IPs
                                // discovered give two items.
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
                .Q()
                .Y0(1)
                .refCount();
        this.deviceItems = discoveredItems;
        final class TitleSource extends Lambda<Flowable<Text>> implements Function0<Flowable<Text>> {
            @Override
            public final Flowable<Text> invoke() {
                // The title is derived from the same shared item list, so it follows the shown
                // endpoints.
                return deviceItems.D0(SubtitleMapper.INSTANCE);
            }

            TitleSource() {
                super(0);
            }
        }
        this.titleProperty = LifecycleFlowableDelegates.lifecycleFlowable(this, Lifecycle.State.STARTED, CachePolicy.CACHE_WHILE_SUBSCRIBED, null, new
                TitleSource(), 4, null);
        final class EndpointsSource extends Lambda<Flowable<List<DeviceSelectorItem>>>
                implements Function0<Flowable<List<DeviceSelectorItem>>> {
            @Override
            public final Flowable<List<DeviceSelectorItem>> invoke() {
                return deviceItems;
            }

            EndpointsSource() {
                super(0);
            }
        }
        this.endpointsProperty = LifecycleFlowableDelegates.lifecycleFlowable(this, Lifecycle.State.STARTED, CachePolicy.CACHE_WHILE_SUBSCRIBED, null, new EndpointsSource(), 4, null);
    }
}
