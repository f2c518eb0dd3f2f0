/*
 * Turns scanner output for one network, chosen by getNetworkId(), into the LiveData fields the
 * detail screen reads, and handles that screen's view events. The constructor builds
 * wifiNetworkStream first, and requiredNetworkStream, latestSignalStream and the combined streams
 * all derive from it, so every LiveData reflects the same lookup. selectedNetwork is shared by the
 * lookup, restoreState, saveState and restoredNetwork, and beeperEnabledSubject is shared by the
 * action-list state and the beeper binding. onViewModelCreated subscribes to view requests: the
 * beeper items flip beeperEnabledSubject after tracking analytics, and Back, WifiSignalClicked and
 * InfoItemButtonClicked post router events, the last after building a connector request from the
 * network's SSID and security.
 */
package com.alvavia.usurvey.ui.wireless;

import android.os.Parcelable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.binding.LifecycleBinding;
import com.alvavia.usurvey.R;
import com.alvavia.usurvey.analytics.Analytics;
import com.alvavia.usurvey.analytics.events.AnalyticsEvents;
import com.alvavia.usurvey.core.device.DeviceManager;
import com.alvavia.usurvey.core.discovery.DiscoveryManager;
import com.alvavia.usurvey.core.wireless.connect.ConnectorRequestFactory;
import com.alvavia.usurvey.core.wireless.scan.AccessPoint;
import com.alvavia.usurvey.core.wireless.scan.WifiNetwork;
import com.alvavia.usurvey.core.wireless.scan.WifiScanner;
import com.alvavia.usurvey.core.wireless.scan.stats.NetworkStatistics;
import com.alvavia.usurvey.model.NetworkId;
import com.alvavia.usurvey.model.WifiSignal;
import com.alvavia.usurvey.signal.Signal;
import com.alvavia.usurvey.ui.app.wireless.WirelessFormatter;
import com.alvavia.usurvey.ui.app.wireless.wifi.network.WifiNetworkDetail;
import com.alvavia.usurvey.ui.app.wireless.wifi.network.aplist.ApItem;
import com.alvavia.usurvey.ui.arch.routing.Route;
import com.alvavia.usurvey.util.beeper.Beeper;
import com.alvavia.usurvey.ui.arch.routing.ViewRouter;
import com.alvavia.usurvey.view.rx.ColorRx;
import com.alvavia.usurvey.view.rx.TextRx;
import com.alvavia.usurvey.view.rx.TextStyle;
import com.alvavia.usurvey.view.style.FlatIcon;
import com.alvavia.usurvey.view.widget.action.ActionList;
import com.alvavia.usurvey.view.widget.action.ContentState;
import com.alvavia.usurvey.view.widget.badge.FeatureListBadge;
import com.alvavia.usurvey.view.widget.button.NetworkAction;
import com.alvavia.usurvey.view.widget.count.WifiNetworkCountBadge;
import com.alvavia.usurvey.view.widget.list.Text;
import com.alvavia.usurvey.view.widget.signal.chart.BluetoothSignalState;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.processors.BehaviorProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import shared.lib.core.rx.ext.flowable.FlowableExtensions;
import shared.lib.core.rx.ext.observable.ObservableExtensions;
import shared.lib.core.rx.ext.optional.NullableValue;

public final class WifiNetworkDetailVM extends WifiNetworkDetail.VM implements SignalDetailOutputs, ApListSource, WirelessFormatter {

    // Property metadata for the local "beepWhenResumed" delegate.
    static final KProperty[] $$delegatedProperties;

    static {
        // Slot 0 describes the local beepWhenResumed delegate and is passed to getValue in
        // onViewModelCreated, so the array must cover every index read there.
        KProperty[] properties = new KProperty[1];
        PropertyReference0Impl beepWhenResumed = new PropertyReference0Impl(WifiNetworkDetailVM.class, "beepWhenResumed", "<v#0>", 0);
        Reflection.property0(beepWhenResumed);
        properties[0] = beepWhenResumed;
        $$delegatedProperties = properties;
    }

    /**
     * Each constant's key is its ordinal as a string, so SECURITY gives "0". Reordering the
     * constants changes the keys of rows built from them.
     */
    enum RowKey {
        SECURITY;

        private final String value = String.valueOf(ordinal());

        public final String getValue() {
            return value;
        }
    }


    private final Beeper beeper;
    private final Analytics analytics;
    private final ViewRouter router;
    private final ConnectorRequestFactory connectorRequestFactory;

    /**
     * One value per scan: the network whose id equals getNetworkId(), or an empty value when none
     * matches.
     */
    private final Flowable<NullableValue<WifiNetwork>> wifiNetworkStream;
    /**
     * Carries only present networks and includes the one restoredNetwork supplies. Mappers that
     * dereference the network read this stream.
     */
    private final Flowable<WifiNetwork> requiredNetworkStream;
    /**
     * The matching network's signal, shared by the latestSignal LiveData and the beeper binding.
     */
    private final Flowable<NullableValue<Signal>> latestSignalStream;
    /**
     * Statistics for all networks keyed by NetworkId; ApListCombiner picks the current network's
     * entry.
     */
    private final Flowable<Map<NetworkId, NetworkStatistics>> apStatisticsStream;

    /**
     * Holds the last lookup result, assigned in the lambda passed to X and also by restoreState.
     * saveState returns it and restoredNetwork reads it.
     */
    private WifiNetwork selectedNetwork;
    /**
     * Starts false, so the beeper is off and the action list offers the start item until the view
     * sends InfoItemBack.
     */
    private final BehaviorProcessor<Boolean> beeperEnabledSubject = BehaviorProcessor.createDefault(false);

    /**
     * Each LiveData below is built once in the constructor with fromPublisher and returned
     * unchanged by its getter.
     */
    private final LiveData<Signal> latestSignal;
    private final LiveData<BluetoothSignalState> signalChart;
    private final LiveData<TextRx> ssidText;
    private final LiveData<List<FeatureListBadge>> featureItems;
    private final LiveData<NetworkAction> signalBadge;
    private final LiveData<List<Text.Item>> securityItems;
    private final LiveData<WifiNetworkCountBadge> nearbyApCount;
    private final LiveData<List<ApItem>> apList;
    private final LiveData<ContentState.ActionResult<WifiNetworkDetail.Event>> apListState;

    public WifiNetworkDetailVM(
            WifiScanner wifiScanner,
            NetworkStatistics.Manager networkStatistics,
            DeviceManager deviceManager,
            DiscoveryManager discoveryManager,
            Beeper beeper,
            Analytics analytics,
            ViewRouter router,
            ConnectorRequestFactory wifiConnectorRequestFactory
    ) {

        super();

        this.beeper = beeper;
        this.analytics = analytics;
        this.router = router;
        this.connectorRequestFactory = wifiConnectorRequestFactory;

        // Linear search using Objects.equals, so a null id on either side compares without
        // throwing; the first match wins.
        wifiNetworkStream = wifiScanner.getNetworks()
                .map(networks -> {
                    for (WifiNetwork network : networks) {
                        if (Objects.equals(network.getNetworkId(), getNetworkId())) {
                            return new NullableValue<>(network);
                        }
                    }
                    // No match emits an explicit empty value instead of dropping the scan, so
                    // downstream mappers learn the network is gone.
                    return new NullableValue<WifiNetwork>(null);
                })
                .X(it -> selectedNetwork = it.getValue())
                .distinctUntilChanged()
                .o1(getScheduler())
                .Y0(1)
                .refCount();
        // Starts with the network restored from the saved state.
        Single<NullableValue<WifiNetwork>> restoredNetwork = Single.create(it -> {
            // Runs at subscription time, so it yields whatever selectedNetwork holds then: the
            // restored value after restoreState, or the last lookup result. Any throwable is
            // passed to it.a.
            try {
                it.onSuccess(new NullableValue<>(selectedNetwork));
            } catch (Throwable error) {
                it.a(error);
            }
        });
        // Combines the scan lookups with restoredNetwork.P() through h1; NetworkOptionalMapper
        // then wraps each present network in Flowable.just.
        requiredNetworkStream = wifiNetworkStream
                .h1(restoredNetwork.P())
                .i0(NetworkOptionalMapper.INSTANCE)
                .distinctUntilChanged()
                .o1(getScheduler())
                .Y0(1)
                .refCount();
        // distinctUntilChanged drops consecutive equal values, so the beeper is not restarted when
        // successive scans report the same signal.
        latestSignalStream = wifiNetworkStream
                .map(SignalOptionalMapper.INSTANCE)
                .distinctUntilChanged()
                .Y0(1)
                .refCount();
        apStatisticsStream = networkStatistics.getAll()
                .Y0(1)
                .refCount();

        // The title falls back to TextRx.Empty when the network, its config, its signal or the
        // resolved quality is null. The action carries InfoItemDismiss while the beeper is on and
        // InfoItemBack while it is off. onViewModelCreated maps those events back to stop and start.
        Flowable<ContentState.ActionResult<WifiNetworkDetail.Event>> apListStateStream = Flowable.combineLatest(
                wifiNetworkStream,
                beeperEnabledSubject,
                (wifiNetworkOpt, beeperEnabled) -> {
                    WifiNetwork wifiNetwork = wifiNetworkOpt.component1();
                    AccessPoint accessPoint;
                    WifiSignal signal;
                    TextRx contentTitle;
                    // Each assignment happens inside the condition, so a later check runs only
                    // after the earlier values proved non-null; getWifiConfig() yields an
                    // AccessPoint here.
                    if (wifiNetwork == null || (accessPoint = wifiNetwork.getWifiConfig()) == null
                            || (signal = accessPoint.getSignal()) == null
                            || (contentTitle = resolveQuality(signal)) == null) {
                        contentTitle = TextRx.Empty.INSTANCE;
                    }

                    List<ActionList.ActionItem> actionItems = new ArrayList<>();
                    if (beeperEnabled) {
                        actionItems.add(new ActionList.ActionItem(new TextRx.Simple(R.string.site_detail_beeper_stop, false, 2, null), FlatIcon.Companion.beeperLight(), false, null, WifiNetworkDetail.Event.NetworkDetailAction.InfoItemAction.InfoItemDismiss.INSTANCE, 12, null));
                    } else {
                        actionItems.add(new ActionList.ActionItem(new TextRx.Simple(R.string.site_detail_beeper_start, false, 2, null), FlatIcon.Companion.beeper(), false, null, WifiNetworkDetail.Event.NetworkDetailAction.InfoItemAction.InfoItemBack.INSTANCE, 12, null));
                    }
                    // The result always holds exactly one action item, so the list offers either
                    // start or stop, never both.
                    return new ContentState.ActionResult<>(contentTitle, actionItems);
                })
                .distinctUntilChanged();
        // fromPublisher subscribes only while the LiveData has active observers, so this chain
        // runs only while the screen observes it.
        apListState = LiveDataReactiveStreams.fromPublisher(apListStateStream);


        // SignalOrUnavailableMapper turns a missing network or signal into Unavailable instead of
        // null.
        latestSignal = LiveDataReactiveStreams.fromPublisher(
                latestSignalStream
                        .map(SignalOrUnavailableMapper.INSTANCE)
                        .distinctUntilChanged()
        );
        // combineLatest waits for both a present network and a statistics map before the first
        // chart state, then recomputes on either change.
        signalChart = LiveDataReactiveStreams.fromPublisher(
                Flowable.combineLatest(
                        requiredNetworkStream,
                        apStatisticsStream,
                        new ApListCombiner<WifiNetwork, Map<NetworkId, NetworkStatistics>, BluetoothSignalState>()
                )
                        .distinctUntilChanged()
        );
        ssidText = LiveDataReactiveStreams.fromPublisher(
                requiredNetworkStream
                        .map(SsidTextMapper.INSTANCE)
                        .distinctUntilChanged()
        );
        featureItems = LiveDataReactiveStreams.fromPublisher(
                requiredNetworkStream
                        .map(NetworkBadgesMapper.INSTANCE)
                        .distinctUntilChanged()
        );
        // signalBadge and nearbyApCount read wifiNetworkStream, so their mappers also see absent
        // networks and give NoAction or NoNearby. The other network views use
        // requiredNetworkStream.
        signalBadge = LiveDataReactiveStreams.fromPublisher(
                wifiNetworkStream
                        .map(SignalBadgeMapper.INSTANCE)
                        .distinctUntilChanged()
        );
        securityItems = LiveDataReactiveStreams.fromPublisher(
                requiredNetworkStream
                        .map(SecurityItemsMapper.INSTANCE)
                        .distinctUntilChanged()
        );
        nearbyApCount = LiveDataReactiveStreams.fromPublisher(wifiNetworkStream
                .map(ApCountMapper.INSTANCE)
                .distinctUntilChanged()
        );
        // Called from the constructor, so createApListStream runs before construction finishes and
        // can rely only on its arguments and the fields already set above.
        apList = LiveDataReactiveStreams.fromPublisher(createApListStream(wifiNetworkStream, deviceManager, discoveryManager, networkStatistics));
    }

    @Override
    protected void restoreState(Parcelable parcelable) {
        super.restoreState(parcelable);

        selectedNetwork = (WifiNetwork) parcelable;
    }

    @Override
    protected Parcelable saveState() {
        // WifiNetwork is a Parcelable subtype, so the selected network is saved as it is. It is
        // null when the last lookup matched nothing and nothing was restored.
        return selectedNetwork;
    }

    @Override
    public void onViewModelCreated() {
        // BEEPER BINDER
        // While resumed and enabled, beeps according to the latest signal level.
        Function0<Flowable<Unit>> beeperFlowable = () -> beeperEnabledSubject
                .r1(beeperEnabled -> beeperEnabled
                        ? FlowableExtensions.flatMapCompletableKeepItem(latestSignalStream, value -> {
                            Signal signal = value.component1();
                            // beeper.start receives the signal's level, or the fixed fallback -95
                            // when the value is empty.
                            return beeper.start(signal != null ? signal.getLevel() : -95);
                        })
                        .I0(beeper.getBeep().i0())
                        .map(NoOpSignalConsumer.INSTANCE)
                        : Flowable.c0());
        // Binds beeperFlowable to the RESUMED lifecycle state through LifecycleBinding. The
        // delegate is read with $$delegatedProperties[0], and the result stays subscribed until
        // the view model is cleared.
        SealedViewModel.subscribeStreamUntilCleared$default(this,
                LifecycleBinding.create$default(this, Lifecycle.State.RESUMED, null, null, beeperFlowable, 6, null)
                        .getValue(null, $$delegatedProperties[0]),
                null, 1, null);

        // Handles the beeper items by tracking the analytics event first and then setting the flag
        // in the lambda given to N. Example: tapping start sends InfoItemBack, tracks BeeperStart
        // and sets the flag to true, and the action list then offers the stop item.
        SealedViewModel.subscribeObservableUntilCleared$default(this,
                ObservableExtensions.flatMapCompletableKeepItem(
                        SealedViewModel.observeViewRequests(this, getScheduler())
                                .ofType(WifiNetworkDetail.Event.NetworkDetailAction.InfoItemAction.class),
                        event -> {
                            if (event instanceof WifiNetworkDetail.Event.NetworkDetailAction.InfoItemAction.InfoItemBack) {
                                return analytics.track(new AnalyticsEvents.BeeperStart());
                            }
                            if (!(event instanceof WifiNetworkDetail.Event.NetworkDetailAction.InfoItemAction.InfoItemDismiss)) {
                                // Any other InfoItemAction subtype is rejected with
                                // NoWhenBranchMatchedException; the same rule holds in the flag
                                // lambda below.
                                throw new NoWhenBranchMatchedException();
                            }
                            return analytics.track(new AnalyticsEvents.BeeperStop());
                        })
                        .N(ev -> {
                            boolean enabled;
                            if (ev instanceof WifiNetworkDetail.Event.NetworkDetailAction.InfoItemAction.InfoItemBack) {
                                enabled = true;
                            } else {
                                if (!(ev instanceof WifiNetworkDetail.Event.NetworkDetailAction.InfoItemAction.InfoItemDismiss)) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                enabled = false;
                            }
                            // The new flag is handed to beeperEnabledSubject through g. Both the
                            // action-list state and the beeper binding read that subject.
                            beeperEnabledSubject.g(enabled);
                        }),
                null, 1, null);


        // SIGNAL MAPPER
        subscribeCompletableUntilCleared(
                ObservableExtensions.flatMapCompletableKeepItem(
                        SealedViewModel.observeViewRequests(this, getScheduler())
                                .ofType(WifiNetworkDetail.Event.Back.class),
                        it -> analytics.track(new AnalyticsEvents.ObsaTixOpened()))
                        .a0(it -> router.postRouterEvent(Route.ObsaTix.INSTANCE)));


        // DETAIL
        subscribeCompletableUntilCleared(
                SealedViewModel.observeViewRequests(this, getScheduler())
                        .ofType(WifiNetworkDetail.Event.WifiSignalClicked.class)
                        .a0(it -> router.postRouterEvent(new Route.Detail(it.getId()))));

        // NETWORK ACTION
        subscribeCompletableUntilCleared(
                SealedViewModel.observeViewRequests(this, getScheduler())
                        .ofType(WifiNetworkDetail.Event.InfoItemButtonClicked.class)
                        .a0(it ->
                                requiredNetworkStream.h0()
                                        .flatMap(network -> connectorRequestFactory.create(
                                                network.getWifiConfig().getSsid(),
                                                network.getWifiConfig().getSecurity(),
                                                ""
                                        ))
                                        .flatMapCompletable(new KotlinFunctionAdapter(new RouterEventForwarder(router))))
        );
    }

    /**
     * Delegates to the ApListSource default implementation with this view model as receiver. The
     * constructor passes wifiNetworkStream, so the list is built from the optional lookup stream.
     */
    public Flowable<List<ApItem>> createApListStream(Flowable<NullableValue<WifiNetwork>> asNetworkApList, DeviceManager deviceManager, DiscoveryManager discoveryManager, NetworkStatistics.Manager networkStatisticsManager) {
        return ApListSource.DefaultImpls.createApListStream(this, asNetworkApList, deviceManager, discoveryManager, networkStatisticsManager);
    }

    @Override
    public LiveData<List<FeatureListBadge>> getFeatureItems() {
        return featureItems;
    }

    @Override
    public LiveData<List<ApItem>> getApList() {
        return apList;
    }

    @Override
    public LiveData<ContentState.ActionResult<WifiNetworkDetail.Event>> getApListState() {
        return apListState;
    }

    /**
     * Posted values are never null, because the source stream maps absence to Unavailable.
     */
    @Override
    public LiveData<Signal> getLatestSignal() {
        return latestSignal;
    }

    @Override
    public LiveData<TextRx> getSsidText() {
        return ssidText;
    }

    @Override
    public LiveData<NetworkAction> getSignalBadge() {
        return signalBadge;
    }

    @Override
    public LiveData<List<Text.Item>> getSecurityItems() {
        return securityItems;
    }

    @Override
    public LiveData<WifiNetworkCountBadge> getNearbyApCount() {
        return nearbyApCount;
    }

    @Override
    public LiveData<BluetoothSignalState> getSignalChart() {
        return signalChart;
    }

    /**
     * The formatter methods forward to WirelessFormatter.DefaultImpls with this as receiver, so
     * their behavior lives in the interface's default implementation.
     */
    @Override
    public Signal resolveSignalLevel(Signal signal) {
        return WirelessFormatter.DefaultImpls.resolveSignalLevel(this, signal);
    }

    @Override
    public ColorRx resolveColor(Signal colorforlevel) {
        return WirelessFormatter.DefaultImpls.resolveColor(this, colorforlevel);
    }

    public TextRx resolveQuality(Signal signal) {
        return WirelessFormatter.DefaultImpls.resolveQuality(this, signal);
    }

    @Override
    public boolean isSignalUnavailable(Signal isUnavailable) {
        return WirelessFormatter.DefaultImpls.isSignalUnavailable(this, isUnavailable);
    }

    @Override
    public TextRx formatTextWithUnits(Signal $this$textWithUnits) {
        return WirelessFormatter.DefaultImpls.formatTextWithUnits(this, $this$textWithUnits);
    }

    @Override
    public TextRx formatSignalDelta(Signal first, Signal second, boolean isUnavailable) {
        return WirelessFormatter.DefaultImpls.formatSignalDelta(this, first, second, isUnavailable);
    }

    @Override
    public TextRx buildTextWithUnits(Signal $this$textWithUnits, TextStyle text, TextStyle unit, ColorRx color) {
        return WirelessFormatter.DefaultImpls.buildTextWithUnits(this, $this$textWithUnits, text, unit, color);
    }
}
