/*
 * Drives the Wi-Fi channels screen. Scanner network sets, the persisted chart band, permission and
 * settings changes and user clicks become chart entries, list rows, content states and a chart
 * position. Two BehaviorProcessors hold the screen's own state: the selected id and the expanded
 * network ids. Together with chartTypeFlow and networksFlow they feed every derived flow, each
 * shared through replay(1).refCount(). Click and section-change requests write back into the
 * processors and the persisted state, but only after onViewModelCreated starts their handlers. The
 * public flow accessors return these flows through delegates built once in the constructor.
 */
package com.alvavia.usurvey.ui.wireless;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.common.core.util.value.nullable.NullableValue;
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.CachePolicy;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.FlowableDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.FlowableDelegateKt;
import com.alvavia.usurvey.R;
import com.alvavia.usurvey.logic.system.permissions.PermissionsManager;
import com.alvavia.usurvey.logic.system.settings.SystemSettingsManager;
import com.alvavia.usurvey.logic.ui.state.UiManager;
import com.alvavia.usurvey.logic.wifi.scan.ScanNetwork;
import com.alvavia.usurvey.logic.wifi.scan.ScanSignal;
import com.alvavia.usurvey.logic.wifi.scan.WifiScanner;
import com.alvavia.usurvey.radio.SignalStrength;
import com.alvavia.usurvey.radio.WifiBand;
import com.alvavia.usurvey.ui.app.wireless.WirelessFormatter;
import com.alvavia.usurvey.ui.app.wireless.wifi.channels.WifiChannels;
import com.alvavia.usurvey.ui.app.wireless.wifi.channels.list.item.ChannelListItem;
import com.alvavia.usurvey.units.Measurement;
import com.alvavia.usurvey.util.SsidNormalizer;
import com.alvavia.usurvey.util.color.RandomColorManager;
import com.alvavia.usurvey.view.content.state.ContentState;
import com.alvavia.usurvey.view.drawable.indicator.ColorIndicators;
import com.alvavia.usurvey.view.model.ColorValue;
import com.alvavia.usurvey.view.model.Dimension;
import com.alvavia.usurvey.view.model.Dimensions;
import com.alvavia.usurvey.view.model.Image;
import com.alvavia.usurvey.view.model.Text;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.rxkotlin.Observables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.sequences.SequencesKt;

import org.reactivestreams.Publisher;

public final class WifiChannelsVM extends WifiChannels.VM implements WirelessFormatter {
    /**
     * Property references indexed as chartData 0, selectedChartPosition 1, mainContentState 2,
     * secondaryContentState 3, list 4 and selectedSection 5. Each accessor at the end passes its
     * own index to its delegate, so reordering this array would hand the wrong property to a
     * delegate.
     */
    static final KProperty[] delegates;
    private final WifiScanner wifiScanner;
    private final UiManager uiManager;
    private final SystemSettingsManager systemSettingsManager;
    private final PermissionsManager permissionsManager;
    private final RandomColorManager randomColorManager;
    /**
     * Holds a signal's channelId, a network's networkId, or an empty value when nothing is
     * selected. The click and section-change handlers are its only writers.
     */
    private final BehaviorProcessor<NullableValue<String>> _selectedId;
    private final Flowable<NullableValue<String>> selectedId;
    /**
     * Network ids whose group rows are expanded. It changes only through updateExpandedNetworks,
     * whose transforms receive the current set.
     */
    private final BehaviorProcessor<Set<String>> _expandedNetworks;
    private final Flowable<Set<String>> expandedNetworks;
    /**
     * Boolean from AutoHideTrigger. SearchStatusCombiner shows the searching message only while
     * this is false and no networks are listed.
     */
    private final Flowable<Boolean> scanAvailability;
    private final Flowable<WifiChannels.Band> chartTypeFlow;
    private final Flowable<List<ScanNetwork>> networksFlow;
    private final Flowable<ContentState> mainContentFlow;
    private final Flowable<List<ChannelListItem>> listFlow;
    private final Flowable<ContentState> secondaryContentFlow;
    /**
     * Each delegate wraps one supplier built in the constructor and serves one public accessor.
     */
    private final FlowableDelegate chartDataDelegate;
    private final FlowableDelegate selectedChartPositionDelegate;
    private final FlowableDelegate mainContentDelegate;
    private final FlowableDelegate secondaryContentDelegate;
    private final FlowableDelegate listDelegate;
    private final FlowableDelegate selectedSectionDelegate;

    static {
        KProperty[] arr = new KProperty[6];
        PropertyReference1Impl mutablePropertyReference1Impl = new PropertyReference1Impl(WifiChannelsVM.class, "chartData", "getChartData()Lio/reactivex/Flowable;", 0);
        Reflection.property1(mutablePropertyReference1Impl);
        arr[0] = mutablePropertyReference1Impl;
        PropertyReference1Impl mutablePropertyReference1Impl2 = new PropertyReference1Impl(WifiChannelsVM.class, "selectedChartPosition", "getSelectedChartPosition()Lio/reactivex/Flowable;", 0);
        Reflection.property1(mutablePropertyReference1Impl2);
        arr[1] = mutablePropertyReference1Impl2;
        PropertyReference1Impl mutablePropertyReference1Impl3 = new PropertyReference1Impl(WifiChannelsVM.class, "mainContentState", "getMainContentState()Lio/reactivex/Flowable;", 0);
        Reflection.property1(mutablePropertyReference1Impl3);
        arr[2] = mutablePropertyReference1Impl3;
        PropertyReference1Impl mutablePropertyReference1Impl4 = new PropertyReference1Impl(WifiChannelsVM.class, "secondaryContentState", "getSecondaryContentState()Lio/reactivex/Flowable;", 0);
        Reflection.property1(mutablePropertyReference1Impl4);
        arr[3] = mutablePropertyReference1Impl4;
        PropertyReference1Impl mutablePropertyReference1Impl5 = new PropertyReference1Impl(WifiChannelsVM.class, "list", "getList()Lio/reactivex/Flowable;", 0);
        Reflection.property1(mutablePropertyReference1Impl5);
        arr[4] = mutablePropertyReference1Impl5;
        PropertyReference1Impl mutablePropertyReference1Impl6 = new PropertyReference1Impl(WifiChannelsVM.class, "selectedSection", "getSelectedSection()Lio/reactivex/Flowable;", 0);
        Reflection.property1(mutablePropertyReference1Impl6);
        arr[5] = mutablePropertyReference1Impl6;
        delegates = arr;
    }

    /**
     * The constructor chains operators on the scanner, persistent state, permissions and settings
     * without subscribing to any of them itself.
     */
    public WifiChannelsVM(final WifiScanner scanner, final UiManager uiManager, final SystemSettingsManager systemSettingsManager, final PermissionsManager permissionsManager, final RandomColorManager randomColorManager) {
        super();
        this.wifiScanner = scanner;
        this.uiManager = uiManager;
        this.systemSettingsManager = systemSettingsManager;
        this.permissionsManager = permissionsManager;
        this.randomColorManager = randomColorManager;
        // Created with a default value so getValue() is not null from the start; the checkNotNull
        // calls in the handlers depend on this.
        this._selectedId = BehaviorProcessor.createDefault(new NullableValue<String>(null));
        this.selectedId = this._selectedId.Q0().replay(1).refCount();
        this._expandedNetworks = BehaviorProcessor.createDefault(SetsKt.<String>emptySet());
        this.expandedNetworks = this._expandedNetworks.Q0().replay(1).refCount();
        // Combines permissions with system settings and switchMaps each new pair onto
        // AutoHideTrigger, so a change in either source drops the running Publisher and starts a
        // fresh one. LATEST backpressure keeps only the newest pair if the chain lags behind.
        this.scanAvailability = Observables.INSTANCE.combineLatest(permissionsManager.observePermissions(), systemSettingsManager.observeState())
                .s0(getScheduler()).E().toFlowable(BackpressureStrategy.LATEST)
                .switchMap(WifiChannelsVM$AutoHideTrigger.INSTANCE).replay(1).refCount();
        // The band is read from persistent state through ChartTypeMapper. Repeats are dropped, so
        // the switchMaps built on this flow restart only when the band really changes, not on
        // every unrelated persistent-state update.
        this.chartTypeFlow = uiManager.observePersistentState().map(WifiChannelsVM$ChartTypeMapper.INSTANCE).distinctUntilChanged().replay(1).refCount();
        // Each band change replaces the scanner subscription, so every later network set is
        // filtered with that band. Errors anywhere in this chain go to ErrorLogger before they
        // reach subscribers.
        this.networksFlow = this.chartTypeFlow.switchMap(new Function<WifiChannels.Band, Publisher<? extends List<ScanNetwork>>>() {
            @Override
            public final Publisher<? extends List<ScanNetwork>> apply(final WifiChannels.Band chartType) {
                return wifiScanner.observeNetworks().map(new Function<Set<ScanNetwork>, List<ScanNetwork>>() {
                    @Override
                    public final List<ScanNetwork> apply(Set<ScanNetwork> networks) {
                        // networks with at least one signal on the shown band, named ones first
                        Collection<ScanNetwork> collection = new ArrayList<>();
                        for (ScanNetwork network : networks) {
                            boolean onBand = false;
                            for (ScanSignal signal : network.getSignals()) {
                                // chartBand translates the screen Band to the scanner WifiBand, so
                                // the GHZ_2 section matches GHZ_2_4 signals. The break stops at
                                // the first match.
                                if (signal.getBand() == chartBand(chartType)) {
                                    onBand = true;
                                    break;
                                }
                            }
                            if (onBand) {
                                collection.add(network);
                            }
                        }
                        // HasNoSsidKey puts networks with an SSID before those without, then
                        // SsidKey orders by SSID. Primary SSIDs "b", null and "a" come out as "a",
                        // "b", null.
                        return CollectionsKt.sortedWith(collection, ComparisonsKt.compareBy(WifiChannelsVM$HasNoSsidKey.INSTANCE, WifiChannelsVM$SsidKey.INSTANCE));
                    }
                });
            }
        }).doOnError(WifiChannelsVM$ErrorLogger.INSTANCE).replay(1).refCount();
        // Recomputed whenever the network list or the availability flag changes. Equal consecutive
        // states are dropped, so a run of Done results reaches the view once.
        this.mainContentFlow = Flowable.combineLatest(this.networksFlow, this.scanAvailability, new WifiChannelsVM$SearchStatusCombiner()).distinctUntilChanged().replay(1).refCount();
        // Rebuilds every row whenever networks, expanded ids, selection or band change. The band
        // is read again here because networksFlow filters only whole networks, not the signals
        // inside them.
        this.listFlow = Flowable.combineLatest(this.networksFlow, this.expandedNetworks, this.selectedId, this.chartTypeFlow,
                new Function4<List<ScanNetwork>, Set<String>, NullableValue<String>, WifiChannels.Band, List<ChannelListItem>>() {
            @Override
            public final List<ChannelListItem> apply(List<ScanNetwork> networks, Set<String> expandedIds,
                    NullableValue<String> selected, WifiChannels.Band section) {
                List<ChannelListItem> list = new ArrayList<>();
                for (ScanNetwork network : networks) {
                    // Only this network's signals on the shown band are kept. A network with one
                    // 2.4 GHz signal and two 5 GHz signals is therefore a single-channel row in
                    // one section and a group in the other.
                    Collection<ScanSignal> bandSignals = new ArrayList<>();
                    for (ScanSignal signal : network.getSignals()) {
                        if (signal.getBand() == chartBand(section)) {
                            bandSignals.add(signal);
                        }
                    }
                    List<ScanSignal> channels = CollectionsKt.sortedWith(bandSignals, ScanSignal.CREATOR.signalComparator());
                    // A network can be expanded only with two or more band signals and only while
                    // its networkId is in the expanded set. A stale id in the set for a network
                    // that now has one band signal has no effect.
                    boolean singleChannel = channels.size() == 1;
                    if (!channels.isEmpty()) {
                        boolean expanded = false;
                        if (channels.size() > 1 && expandedIds.contains(networkId(network))) {
                            expanded = true;
                        }
                        // A group gets a Main row keyed by its networkId. A lone signal gets a
                        // Main row keyed by its channelId, marked selected when that id equals the
                        // selected one.
                        if (!singleChannel) {
                            list.add(buildNetworkItem(network, expanded, channels));
                        } else {
                            ScanSignal signal = CollectionsKt.Q(channels);
                            list.add(buildSingleChannelItem(signal, Intrinsics.areEqual(channelId(signal), selected.getValue())));
                        }
                        // Nested rows follow their group row in sorted signal order, and each
                        // takes its colour from the parent networkId. For example, an expanded
                        // group with channels 36 and 40 yields three rows.
                        if (expanded) {
                            for (ScanSignal signal : channels) {
                                list.add(buildApItem(signal,
                                        Intrinsics.areEqual(channelId(signal), selected.getValue()),
                                        networkId(network)));
                            }
                        }
                    }
                }
                return list;
            }
        }).distinctUntilChanged().replay(1).refCount();
        // Maps each rebuilt row list to Empty or Done through EmptyStateMapper. Repeats are
        // dropped, so row changes that keep the list non-empty do not reset the state.
        this.secondaryContentFlow = this.listFlow.map(WifiChannelsVM$EmptyStateMapper.INSTANCE).distinctUntilChanged().replay(1).refCount();
        // Shared arguments for all six delegates created below.
        final Lifecycle.State B = Lifecycle.State.STARTED;
        final CachePolicy fB = CachePolicy.CACHE_PERMANENT;
        // Builds the chart stream on demand. For each band it combines networks and selection into
        // a ChartsState, and equal consecutive states are dropped.
        final class ChartDataSupplier extends Lambda<Flowable<WifiChannels.ChartsState>> implements Function0<Flowable<WifiChannels.ChartsState>> {
            @Override
            public final Flowable<WifiChannels.ChartsState> invoke() {
                return chartTypeFlow.switchMap(new Function<WifiChannels.Band, Publisher<? extends WifiChannels.ChartsState>>() {
                    @Override
                    public final Publisher<? extends WifiChannels.ChartsState> apply(final WifiChannels.Band section) {
                        // only the first state after a section change is flagged as such
                        final Ref.BooleanRef first = new Ref.BooleanRef();
                        first.element = true;
                        // The first flag is created inside this per-band lambda, so it is true
                        // again on every band switch and turns false after the first combined
                        // state.
                        return Flowable.combineLatest(networksFlow, selectedId,
                                new BiFunction<List<ScanNetwork>, NullableValue<String>, WifiChannels.ChartsState>() {
                            @Override
                            public final WifiChannels.ChartsState apply(List<ScanNetwork> networks, NullableValue<String> selected) {
                                List<ScanSignal> candidates = new ArrayList<>();
                                // Starts at the minimum strength and rises to the highest value
                                // among band signals. It is checked before the selection and
                                // Unknown tests, so the chart scale also counts the selected
                                // signal and Unknown signals.
                                Measurement maxSignal = SignalStrength.Companion.getMinimum();
                                ScanSignal selectedSignal = null;
                                for (ScanNetwork network : networks) {
                                    for (ScanSignal signal : network.getSignals()) {
                                        if (signal.getBand() == chartBand(section)) {
                                            if (signal.getSignal().compareTo(maxSignal) > 0) {
                                                maxSignal = signal.getSignal();
                                            }
                                            // A signal counts as selected when its channelId is
                                            // the selected id, or when its network has exactly one
                                            // signal across all bands and that networkId is
                                            // selected. Every other band signal becomes a
                                            // candidate.
                                            if (!Intrinsics.areEqual(channelId(signal), selected.getValue())
                                                    && (network.getSignals().size() != 1
                                                    || !Intrinsics.areEqual(networkId(network), selected.getValue()))) {
                                                // Unknown-strength signals are left off the chart,
                                                // whether they are candidates or selected.
                                                if (!(signal.getSignal() instanceof SignalStrength.Unknown)) {
                                                    candidates.add(signal);
                                                }
                                                continue;
                                            }
                                            // If more than one signal matches, the last one in
                                            // iteration order is kept.
                                            selectedSignal = signal;
                                        }
                                    }
                                }
                                // Candidates are ordered by highest signal value first, so values
                                // -70, -40 and -55 become -40, -55, -70.
                                List<ScanSignal> sortedCandidates = CollectionsKt.sortedWith(candidates, new WifiChannelsVM$ChannelSortComparator<ScanSignal>());
                                List<WifiChannels.ChartEntry> entries = new ArrayList<>();
                                for (ScanSignal signal : sortedCandidates) {
                                    // Every candidate receives the selected signal's channelId, or
                                    // null when nothing matched. That value decides in
                                    // buildChannelData between the dimmed colours and the per-id
                                    // colours.
                                    entries.add(buildChannelData(signal, selectedSignal != null ? channelId(selectedSignal) : null));
                                }
                                // the selected signal is added last
                                if (selectedSignal != null && !(selectedSignal.getSignal() instanceof SignalStrength.Unknown)) {
                                    entries.add(buildChannelData(selectedSignal, channelId(selectedSignal)));
                                }
                                // maxValue is the float value of the strongest band signal, or the
                                // minimum strength's value when the band has no signals.
                                float maxValue = maxSignal.getValue();
                                boolean isFirst = first.element;
                                if (isFirst) {
                                    first.element = false;
                                }
                                // The state carries the entries in the order built, the scale
                                // maximum, the section they belong to and whether this is that
                                // section's first state.
                                return new WifiChannels.ChartsState(entries, maxValue, section, isFirst);
                            }
                        });
                    }
                }).distinctUntilChanged();
            }

            ChartDataSupplier() {
                super(0);
            }
        }
        this.chartDataDelegate = FlowableDelegateKt.flowableDelegate$default(this, B, fB, null, new ChartDataSupplier(), 4, null);
        // Chart position for the selection. Its function maps a selected id by searching the
        // network list obtained through networksFlow.h0() and yields the centre frequency of the
        // matching signal. If no signal matches, Maybe.d() is returned instead.
        final class SelectedChartPositionSupplier extends Lambda<Flowable<Float>> implements Function0<Flowable<Float>> {
            @Override
            public final Flowable<Float> invoke() {
                return selectedId.o0(new Function<NullableValue<String>, MaybeSource<? extends Float>>() {
                    @Override
                    public final MaybeSource<? extends Float> apply(NullableValue<String> selectedValue) {
                        final String id = selectedValue.component1();
                        return networksFlow.h0().t(new Function<List<ScanNetwork>, MaybeSource<? extends Float>>() {
                            @Override
                            public final MaybeSource<? extends Float> apply(List<ScanNetwork> networks) {
                                for (ScanNetwork network : networks) {
                                    for (ScanSignal signal : network.getSignals()) {
                                        // A match on networkId returns that network's first signal
                                        // in its own order, from any band, since no band filter is
                                        // applied here.
                                        if (!Intrinsics.areEqual(channelId(signal), id)
                                                && !Intrinsics.areEqual(networkId(network), id)) {
                                            continue;
                                        }
                                        // The centre frequency is converted to float for the
                                        // position value.
                                        return Maybe.just((float) signal.getCenterFrequency());
                                    }
                                }
                                return Maybe.d();
                            }
                        });
                    }
                });
            }

            SelectedChartPositionSupplier() {
                super(0);
            }
        }
        this.selectedChartPositionDelegate = FlowableDelegateKt.flowableDelegate$default(this, B, fB, null, new SelectedChartPositionSupplier(), 4, null);
        // This supplier and the three after it hand back flows built above unchanged, so each
        // delegate shares the same replayed upstream.
        final class MainContentSupplier extends Lambda<Flowable<ContentState>> implements Function0<Flowable<ContentState>> {
            @Override
            public final Flowable<ContentState> invoke() {
                return mainContentFlow;
            }

            MainContentSupplier() {
                super(0);
            }
        }
        this.mainContentDelegate = FlowableDelegateKt.flowableDelegate$default(this, B, fB, null, new MainContentSupplier(), 4, null);
        final class SecondaryContentSupplier extends Lambda<Flowable<ContentState>> implements Function0<Flowable<ContentState>> {
            @Override
            public final Flowable<ContentState> invoke() {
                return secondaryContentFlow;
            }

            SecondaryContentSupplier() {
                super(0);
            }
        }
        this.secondaryContentDelegate = FlowableDelegateKt.flowableDelegate$default(this, B, fB, null, new SecondaryContentSupplier(), 4, null);
        final class ListSupplier extends Lambda<Flowable<List<ChannelListItem>>> implements Function0<Flowable<List<ChannelListItem>>> {
            @Override
            public final Flowable<List<ChannelListItem>> invoke() {
                return listFlow;
            }

            ListSupplier() {
                super(0);
            }
        }
        this.listDelegate = FlowableDelegateKt.flowableDelegate$default(this, B, fB, null, new ListSupplier(), 4, null);
        final class SelectedSectionSupplier extends Lambda<Flowable<WifiChannels.Band>> implements Function0<Flowable<WifiChannels.Band>> {
            @Override
            public final Flowable<WifiChannels.Band> invoke() {
                return chartTypeFlow;
            }

            SelectedSectionSupplier() {
                super(0);
            }
        }
        this.selectedSectionDelegate = FlowableDelegateKt.flowableDelegate$default(this, B, fB, null, new SelectedSectionSupplier(), 4, null);
    }

    /**
     * Builds one chart bar from the SSID label or none, the centre frequency, the channel width in
     * MHz and the signal value. The selected signal gets the selected colour attributes. While
     * some other signal is selected, the remaining bars get the unselected attributes. With no
     * selection, each bar uses randomColorManager's fill and stroke for its channelId.
     */
    private final WifiChannels.ChartEntry buildChannelData(final ScanSignal scanSignal, final String selectedChannelId) {
        final String normalize = SsidNormalizer.normalize(scanSignal.getSsid());
        final Text text = (normalize != null) ? new Text.Plain(normalize, false, 2, null) : Text.None.INSTANCE;
        final float n5 = scanSignal.getCenterFrequency();
        final float n6 = scanSignal.getChannelWidth().getMhz();
        final float n7 = scanSignal.getSignal().getValue();
        final ColorValue selectedFill = Intrinsics.areEqual(selectedChannelId, this.channelId(scanSignal))
                ? new ColorValue.Attribute(R.attr.colorChannelsChartApSelectedBg, null, 2, null)
                : ((selectedChannelId != null)
                ? new ColorValue.Attribute(R.attr.colorChannelsChartApUnselectedBg, null, 2, null)
                : new ColorValue.Raw(this.randomColorManager.colorsFor(this.channelId(scanSignal)).getFill(), null, 2, null));
        final ColorValue selectedStroke = Intrinsics.areEqual(selectedChannelId, this.channelId(scanSignal))
                ? new ColorValue.Attribute(R.attr.colorChannelsChartApSelectedStroke, null, 2, null)
                : ((selectedChannelId != null)
                ? new ColorValue.Attribute(R.attr.colorChannelsChartApUnselectedStroke, null, 2, null)
                : new ColorValue.Raw(this.randomColorManager.colorsFor(this.channelId(scanSignal)).getStroke(), null, 2, null));
        return new WifiChannels.ChartEntry(text, n5, n6, n7, selectedFill, selectedStroke);
    }

    /**
     * Nested row for one signal of an expanded group. The colour indicator is keyed by the parent
     * networkId, while the row id is the signal's channelId, so clicking the row selects that
     * signal.
     */
    private final ChannelListItem.Row.Nested buildApItem(final ScanSignal scanSignal, final boolean b, final String networkId) {
        final String id = this.channelId(scanSignal);
        final Text.Plain channel = new Text.Plain(scanSignal.getChannel());
        final Image indicator = this.buildColorIndicator(networkId);
        final String ssid = SsidNormalizer.normalize(scanSignal.getSsid());
        final Text ssidText = (ssid != null) ? new Text.Plain(ssid, false, 2, null) : new Text.Resource(R.string.ssid_hidden, false, 2, null);
        final Text.Plain bssid = new Text.Plain(scanSignal.getBssid().format(":"), false, 2, null);
        final Text signal = WirelessFormatter.DefaultImpls.formatTextWithUnits$default(this, scanSignal.getSignal(), new Dimension.Sp(18), new Dimension.Sp(12), null, 4, null);
        final Text frequency = this.buildFrequencyLabel(scanSignal);
        return new ChannelListItem.Row.Nested(id, channel, indicator, ssidText, bssid, signal, frequency, b);
    }

    /**
     * Group row for a network with several band signals. The SSID comes from the strongest signal,
     * found by comparing getSignal values and keeping the earlier one on ties. An empty list
     * throws IllegalStateException.
     */
    private final ChannelListItem.Row.Main buildNetworkItem(final ScanNetwork network, final boolean b, final List<ScanSignal> list) {
        if (list.isEmpty()) {
            throw new IllegalStateException("signals cant be empty, network must have at least single signal".toString());
        }
        final Iterator<ScanSignal> iterator = list.iterator();
        ScanSignal scanSignal;
        if (!iterator.hasNext()) {
            scanSignal = null;
        } else {
            scanSignal = iterator.next();
            if (iterator.hasNext()) {
                Comparable comparable = scanSignal.getSignal();
                do {
                    final ScanSignal scanSignal2 = iterator.next();
                    final Comparable comparable2 = scanSignal2.getSignal();
                    if (comparable.compareTo(comparable2) < 0) {
                        scanSignal = scanSignal2;
                        comparable = comparable2;
                    }
                } while (iterator.hasNext());
            }
        }
        Intrinsics.checkNotNull(scanSignal);
        final ScanSignal scanSignal3 = scanSignal;
        final String id = this.networkId(network);
        final Text.None none = Text.None.INSTANCE;
        final Image indicator = this.buildColorIndicator(this.networkId(network));
        final String ssid = SsidNormalizer.normalize(scanSignal3.getSsid());
        final Text ssidText = (ssid != null) ? new Text.Plain(ssid, false, 2, null) : new Text.Resource(R.string.ssid_hidden, false, 2, null);
        // The plain value is the signal count, such as "3". The displayed text comes from
        // ApCountLabel, which picks the expanded or collapsed format using b.
        final Text.Formatted apCount = new Text.Formatted(String.valueOf(list.size()), false, new WifiChannelsVM$ApCountLabel(b, list), 2, null);
        final Text channels = this.buildSsidSummary(list);
        // Compared with buildSingleChannelItem, the channel and signal positions hold Text.None,
        // the AP count sits where the BSSID goes and the channel list where the frequency goes.
        // The last argument is false, so a group row is never marked selected.
        return new ChannelListItem.Row.Main(id, none, indicator, ssidText, apCount, none, channels, false);
    }

    /**
     * Main row for a network with a single band signal. Unlike buildApItem, both the row id and
     * the colour indicator use the signal's channelId.
     */
    private final ChannelListItem.Row.Main buildSingleChannelItem(final ScanSignal scanSignal, final boolean b) {
        final String id = this.channelId(scanSignal);
        final Text.Plain channel = new Text.Plain(scanSignal.getChannel());
        final Image indicator = this.buildColorIndicator(this.channelId(scanSignal));
        final String ssid = SsidNormalizer.normalize(scanSignal.getSsid());
        final Text ssidText = (ssid != null) ? new Text.Plain(ssid, false, 2, null) : new Text.Resource(R.string.ssid_hidden, false, 2, null);
        final Text.Plain bssid = new Text.Plain(scanSignal.getBssid().format(":"), false, 2, null);
        final Text signal = WirelessFormatter.DefaultImpls.formatTextWithUnits$default(this, scanSignal.getSignal(), new Dimension.Sp(18), new Dimension.Sp(12), null, 4, null);
        final Text frequency = this.buildFrequencyLabel(scanSignal);
        return new ChannelListItem.Row.Main(id, channel, indicator, ssidText, bssid, signal, frequency, b);
    }

    /**
     * Joins the list's channel numbers with ", " after the sequence steps applied to them,
     * converting each number with IntToStringMapper. The same string is both the plain value and
     * the argument of ChannelsFormatLabel.
     */
    private final Text buildSsidSummary(final List<ScanSignal> list) {
        final String s = SequencesKt.joinToString$default(SequencesKt.t(SequencesKt.g(SequencesKt.r(CollectionsKt.asSequence(list), WifiChannelsVM$ChannelNumberMapper.INSTANCE))), ", ", null, null, 0, null, WifiChannelsVM$IntToStringMapper.INSTANCE, 30, null);
        return new Text.Formatted(s, false, new WifiChannelsVM$ChannelsFormatLabel(s), 2, null);
    }

    /**
     * Maps the screen section to the scanner band. A Band value with no case throws
     * NoWhenBranchMatchedException.
     */
    private final WifiBand chartBand(final WifiChannels.Band band) {
        WifiBand wifiBand;
        switch (band) {
            case GHZ_2:
                wifiBand = WifiBand.GHZ_2_4;
                break;
            case GHZ_5:
                wifiBand = WifiBand.GHZ_5;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return wifiBand;
    }

    /**
     * Group row ids and expanded-set entries come from here; the selection may hold either this id
     * or a channelId.
     */
    private final String networkId(final ScanNetwork scanNetwork) {
        return scanNetwork.getNetworkId().getValue();
    }

    /**
     * Signal-level id, the string form of getId(). It is used for single-channel and nested rows,
     * for chart colours and for selection matching.
     */
    private final String channelId(final ScanSignal scanSignal) {
        return scanSignal.getId().toString();
    }

    /**
     * Wraps a colour indicator whose drawable is created only when invoked with a Context. It is
     * sized from the indicator dimension and stroke width resources and coloured by
     * randomColorManager for str, which is also the Image id.
     */
    private final Image buildColorIndicator(final String str) {
        final class ColorIndicatorDrawable extends Lambda<Drawable> implements Function1<Context, Drawable> {
            @Override
            public final Drawable invoke(Context context) {
                return ColorIndicators.create(randomColorManager.colorsFor(str),
                        Dimensions.toPixels(new Dimension.Resource(R.dimen.channels_color_indicator_dimensions), context),
                        Dimensions.toPixels(new Dimension.Resource(R.dimen.channels_color_stroke_width), context));
            }

            ColorIndicatorDrawable() {
                super(1);
            }
        }
        return new Image.Custom(str, null, new ColorIndicatorDrawable(), 2, null);
    }

    /**
     * The plain value concatenates channel, range start and range end with no separator, so
     * channel 6 with 2426 to 2448 gives "624262448". The displayed text comes from
     * ChannelRangeLabel.
     */
    private final Text buildFrequencyLabel(final ScanSignal scanSignal) {
        return new Text.Formatted("" + scanSignal.getChannel() + scanSignal.getFrequencyRange().getStart().intValue() + scanSignal.getFrequencyRange().getEndInclusive().intValue(), false, new WifiChannelsVM$ChannelRangeLabel(scanSignal), 2, null);
    }

    /**
     * Handles ExpandableClick requests. A Selection toggles the selected id. An Item is looked up
     * in the network list: if its id names a network, that network's expansion is toggled;
     * otherwise the selected id is toggled in the same way as a Selection.
     */
    private final void observeChannelSelection() {
        Observable<WifiChannels.ChannelsEvent.ExpandableClick> requests = SealedViewModel.observeViewRequests(this, getScheduler())
                .ofType(WifiChannels.ChannelsEvent.ExpandableClick.class);
        Completable completable = requests.S0(new Function<WifiChannels.ChannelsEvent.ExpandableClick, CompletableSource>() {
            @Override
            public final CompletableSource apply(final WifiChannels.ChannelsEvent.ExpandableClick request) {
                Completable action;
                if (request instanceof WifiChannels.ChannelsEvent.ExpandableClick.Selection) {
                    action = Completable.create(new CompletableOnSubscribe() {
                        @Override
                        public final void subscribe(CompletableEmitter emitter) {
                            // Clicking the id that is already selected clears the selection, and
                            // any other id replaces it; checkNotNull relies on the processor's
                            // default value.
                            NullableValue<String> current = _selectedId.getValue();
                            Intrinsics.checkNotNull(current);
                            if (Intrinsics.areEqual(current.getValue(), request.getId())) {
                                _selectedId.g(new NullableValue<String>(null));
                            } else {
                                _selectedId.g(new NullableValue<String>(request.getId()));
                            }
                            emitter.onComplete();
                        }
                    });
                } else {
                    if (!(request instanceof WifiChannels.ChannelsEvent.ExpandableClick.Item)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // The clicked id is looked up in the list obtained through networksFlow.h0().
                    action = networksFlow.h0().s(new Function<List<ScanNetwork>, CompletableSource>() {
                        @Override
                        public final CompletableSource apply(List<ScanNetwork> networks) {
                            // the network that is the clicked item or holds the clicked signal
                            ScanNetwork match = null;
                            // The first network found wins, whether it matches by its own id or
                            // through one of its signals.
                            for (ScanNetwork network : networks) {
                                if (Intrinsics.areEqual(networkId(network), request.getId())) {
                                    match = network;
                                    break;
                                }
                                ScanSignal matchingSignal = null;
                                for (ScanSignal signal : network.getSignals()) {
                                    if (Intrinsics.areEqual(channelId(signal), request.getId())) {
                                        matchingSignal = signal;
                                        break;
                                    }
                                }
                                if (matchingSignal != null) {
                                    match = network;
                                    break;
                                }
                            }
                            Completable result;
                            // Only a match by networkId expands. A match found through a signal
                            // carries a networkId that differs from the clicked id unless the two
                            // ids coincide, and no match compares null, so both cases fall through
                            // to selection.
                            if (Intrinsics.areEqual(match != null ? networkId(match) : null, request.getId())) {
                                final class ExpandedIdsToggle extends Lambda<Set<String>> implements Function1<Set<String>, Set<String>> {
                                    @Override
                                    public final Set<String> invoke(Set<String> expandedIds) {
                                        Set<String> set;
                                        // Toggles membership: {A} becomes {} on a click on A and
                                        // {A, B} on a click on B.
                                        if (expandedIds.contains(request.getId())) {
                                            set = CollectionsKt.x0(expandedIds);
                                            set.remove(request.getId());
                                        } else {
                                            set = CollectionsKt.x0(expandedIds);
                                            set.add(request.getId());
                                        }
                                        return set;
                                    }

                                    ExpandedIdsToggle() {
                                        super(1);
                                    }
                                }
                                result = updateExpandedNetworks(new ExpandedIdsToggle());
                            } else {
                                result = Completable.create(new CompletableOnSubscribe() {
                                    @Override
                                    public final void subscribe(CompletableEmitter emitter) {
                                        // Same toggle as a Selection click.
                                        NullableValue<String> current = _selectedId.getValue();
                                        Intrinsics.checkNotNull(current);
                                        if (Intrinsics.areEqual(current.getValue(), request.getId())) {
                                            _selectedId.g(new NullableValue<String>(null));
                                        } else {
                                            _selectedId.g(new NullableValue<String>(request.getId()));
                                        }
                                        emitter.onComplete();
                                    }
                                });
                            }
                            return result;
                        }
                    });
                }
                return action;
            }
        });
        subscribeUntilCleared(completable);
    }

    /**
     * For each SectionChanged request, three actions are passed in order to Completable.j: clear
     * the expanded ids, clear the selection and store the new band. chartTypeFlow then picks up
     * the stored band to refilter networks and rebuild the chart.
     */
    private final void observeResetRequests() {
        Observable<WifiChannels.ChannelsEvent.SectionChanged> requests = SealedViewModel.observeViewRequests(this, getScheduler())
                .ofType(WifiChannels.ChannelsEvent.SectionChanged.class);
        Completable completable = requests.E().S0(new Function<WifiChannels.ChannelsEvent.SectionChanged, CompletableSource>() {
            @Override
            public final CompletableSource apply(WifiChannels.ChannelsEvent.SectionChanged request) {
                Completable[] actions = new Completable[3];
                actions[0] = updateExpandedNetworks(WifiChannelsVM$ClearExpandedIds.INSTANCE);
                actions[1] = Completable.create(new CompletableOnSubscribe() {
                    @Override
                    public final void subscribe(CompletableEmitter emitter) {
                        _selectedId.g(new NullableValue<String>(null));
                        emitter.onComplete();
                    }
                });
                actions[2] = uiManager.updatePersistentState(new WifiChannelsVM$ChartBandUpdater(request));
                return Completable.j(CollectionsKt.j(actions));
            }
        });
        subscribeUntilCleared(completable);
    }

    /**
     * Nothing runs until the returned Completable is subscribed. It then reads the current set,
     * applies transform and passes the result to the processor, and it subscribes on the view
     * model's scheduler.
     */
    private final Completable updateExpandedNetworks(final Function1<? super Set<String>, ? extends Set<String>> transform) {
        final Completable completable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(CompletableEmitter emitter) {
                BehaviorProcessor<Set<String>> processor = _expandedNetworks;
                Set<String> current = _expandedNetworks.getValue();
                Intrinsics.checkNotNull(current);
                processor.g(transform.invoke(current));
                emitter.onComplete();
            }
        });
        return completable.subscribeOn(getScheduler());
    }

    /**
     * This and the other WirelessFormatter overrides forward to the interface's DefaultImpls and
     * pass this view model.
     */
    @Override
    public Text formatTextWithUnits(final Measurement measurement, final Dimension valueSize, final Dimension unitSize, final ColorValue color) {
        return WirelessFormatter.DefaultImpls.formatTextWithUnits(this, measurement, valueSize, unitSize, color);
    }

    @Override
    public Measurement displayValue(final Measurement measurement) {
        return WirelessFormatter.DefaultImpls.displayValue(this, measurement);
    }

    /**
     * Starts both request handlers; before this, section changes and clicks from the view are not
     * acted on.
     */
    @Override
    public void onViewModelCreated() {
        observeResetRequests();
        observeChannelSelection();
    }

    @Override
    public ColorValue color(final Measurement measurement) {
        return WirelessFormatter.DefaultImpls.color(this, measurement);
    }

    @Override
    public boolean isUnavailable(final Measurement measurement) {
        return WirelessFormatter.DefaultImpls.isUnavailable(this, measurement);
    }

    @Override
    public Text textWithUnits(final Measurement measurement) {
        return WirelessFormatter.DefaultImpls.textWithUnits(this, measurement);
    }

    @Override
    public Text rangeText(final Measurement first, final Measurement second, final boolean compact) {
        return WirelessFormatter.DefaultImpls.rangeText(this, first, second, compact);
    }

    /**
     * Each accessor reads its delegate with the delegates index of the matching property.
     */
    @Override
    public Flowable<WifiChannels.ChartsState> chartDataFlow() {
        return chartDataDelegate.getValue(this, delegates[0]);
    }

    @Override
    public Flowable<List<ChannelListItem>> listItemsFlow() {
        return listDelegate.getValue(this, delegates[4]);
    }

    @Override
    public Flowable<ContentState> mainContentStateFlow() {
        return mainContentDelegate.getValue(this, delegates[2]);
    }

    @Override
    public Flowable<ContentState> secondaryContentStateFlow() {
        return secondaryContentDelegate.getValue(this, delegates[3]);
    }

    @Override
    public Flowable<Float> selectedChartPositionFlow() {
        return selectedChartPositionDelegate.getValue(this, delegates[1]);
    }

    @Override
    public Flowable<WifiChannels.Band> selectedSectionFlow() {
        return selectedSectionDelegate.getValue(this, delegates[5]);
    }
}
