/*
 * Assembles the reactive model behind a Wi-Fi signal detail screen. Each scanner result set is
 * searched for the signal whose id equals getSignalId(), the last match is kept in selectedSignal,
 * and the result is shared through replayed streams that feed the toolbar, chart, rate text,
 * device state and detail-list LiveData. saveState and restoreState carry selectedSignal across
 * recreation, so requiredSignalStream can start with that copy before any scan arrives.
 * onViewModelCreated wires the view's requests (refresh, connect, row clicks, edit, dismiss and
 * beeper toggles) to router navigation, analytics events and the beeper, each bound until the view
 * model is cleared. The beeper on/off flag lives in beeperEnabledSubject, which both the toolbar
 * model and the RESUMED-only beeping stream read.
 */
package com.alvavia.usurvey.ui.wireless;

import android.os.Parcelable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.LifecycleDelegates;
import com.alvavia.usurvey.R;
import com.alvavia.usurvey.analytics.Analytics;
import com.alvavia.usurvey.analytics.events.WifiDetailEvent;
import com.alvavia.usurvey.logic.device.DeviceManager;
import com.alvavia.usurvey.logic.device.DeviceState;
import com.alvavia.usurvey.logic.device.StatisticsManager;
import com.alvavia.usurvey.logic.discovery.DiscoveryManager;
import com.alvavia.usurvey.logic.discovery.model.DiscoveredDevice;
import com.alvavia.usurvey.logic.network.connection.NetworkConnectionManager;
import com.alvavia.usurvey.logic.network.connection.NetworkConnectionState;
import com.alvavia.usurvey.logic.settings.SettingsManager;
import com.alvavia.usurvey.logic.vendor.Manufacturer;
import com.alvavia.usurvey.logic.wireless.connector.WifiConnectorRequestFactory;
import com.alvavia.usurvey.logic.wireless.scan.WifiScanner;
import com.alvavia.usurvey.logic.wireless.scan.WifiSignal;
import com.alvavia.usurvey.logic.wireless.scan.statistics.SignalStatistics;
import com.alvavia.usurvey.model.Rate;
import com.alvavia.usurvey.model.RatePair;
import com.alvavia.usurvey.model.SignalStrength;
import com.alvavia.usurvey.ui.app.wireless.SignalQualityFormatter;
import com.alvavia.usurvey.ui.app.wireless.security.SecurityFormatting;
import com.alvavia.usurvey.ui.app.wireless.wifi.signal.WifiSignalDetail;
import com.alvavia.usurvey.ui.arch.routing.ManufacturerRoute;
import com.alvavia.usurvey.ui.arch.routing.Route;
import com.alvavia.usurvey.ui.arch.routing.Router;
import com.alvavia.usurvey.ui.discovery.DiscoveredDeviceItemMapper;
import com.alvavia.usurvey.utility.DistanceUnit;
import com.alvavia.usurvey.utility.beeper.Beeper;
import com.alvavia.usurvey.view.content.Color;
import com.alvavia.usurvey.view.content.Image;
import com.alvavia.usurvey.view.content.Text;
import com.alvavia.usurvey.view.content.TextStyle;
import com.alvavia.usurvey.view.style.Icons;
import com.alvavia.usurvey.view.style.ThemeColor;
import com.alvavia.usurvey.view.widget.button.ActionButton;
import com.alvavia.usurvey.view.widget.channel.ChannelItem;
import com.alvavia.usurvey.view.widget.chart.signal.SignalChartModel;
import com.alvavia.usurvey.view.widget.detail.DetailList;
import com.alvavia.usurvey.view.widget.detail.DetailRow;
import com.alvavia.usurvey.view.widget.device.item.model.BluetoothDeviceState;
import com.alvavia.usurvey.view.widget.toolbar.Toolbar;
import com.alvavia.usurvey.view.widget.toolbar.ToolbarAction;
import com.alvavia.usurvey.wifi.IeeeMode;
import com.alvavia.usurvey.wifi.WifiGeneration;
import com.alvavia.usurvey.wifi.WifiSecurity;
import com.alvavia.usurvey.wifi.WifiSignalId;
import com.alvavia.usurvey.wifi.WifiSignalStrength;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.rxkotlin.Flowables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.math.MathKt;
import kotlin.reflect.KProperty;

import org.reactivestreams.Publisher;

import shared.lib.core.common.rx.flowable.FlowableExtensions;
import shared.lib.core.common.rx.observable.ObservableExtensions;
import shared.lib.core.common.rx.optional.Optional;

/**
 * Builds every screen stream from the scanner, statistics, discovery and settings, and routes view
 * requests to navigation, analytics and the beeper.
 */
public final class WifiSignalDetailVM extends WifiSignalDetail.VM implements
		WifiSignalFormatter,
		DiscoveredDeviceItemMapper,
		SignalQualityFormatter {
	// Property handle of the local "beepWhenResumed" delegate
	static final KProperty[] delegatedProperties;

	/**
	 * Last matching signal from a scan, or the one set by restoreState. The scanner chain's
	 * doOnNext writes it, and the startWith in requiredSignalStream and saveState read it.
	 */
	private WifiSignal selectedSignal;
	private final Beeper beeper;
	private final Analytics analytics;
	private final Router router;
	private final WifiConnectorRequestFactory wifiConnectorRequestFactory;

	/**
	 * The beeper on/off flag. The ItemSelection handler in bindBeeperRequests is its only writer.
	 * The toolbar combiner and the beeping switchMap both read it, so one toggle updates the
	 * button and the sound together.
	 */
	private final BehaviorProcessor<Boolean> beeperEnabledSubject;

	/**
	 * Emits an empty Optional whenever the latest scan lacks the selected id. The toolbar, chart,
	 * beeper button model, manufacturer click handler and latestSignalStream all read it.
	 */
	private final Flowable<Optional<WifiSignal>> wifiSignalStream;
	/**
	 * RxJava does not allow null items, so every emission here is a real WifiSignal. The detail
	 * list and the connect and edit handlers therefore use it without null checks.
	 */
	private final Flowable<WifiSignal> requiredSignalStream;
	/**
	 * Holds the discovered device that matches the required signal, if there is one.
	 * connectionState renders it, and the Refresh handler reads its current value to pick a
	 * navigation target.
	 */
	private final Flowable<Optional<DiscoveredDevice>> discoveryAndSignalStream;
	private final Flowable<Optional<DeviceState>> deviceStateStream;
	private final Flowable<Optional<SignalStrength>> latestSignalStream;

	private final Flowable<Map<WifiSignalId, SignalStatistics>> signalStatisticsStream;
	private final Flowable<DistanceUnit> settingsStream;
	/**
	 * Seeded below with two all-null RatePairs, so the detail-list combineLatest has a rates value
	 * before any statistics arrive.
	 */
	private final Flowable<RateHolder> rateStream;
	private final LiveData<Toolbar.Model<WifiSignalDetail.WifiSignalDetailAction>> actions;

	/**
	 * These LiveData fields reach the view through overrides near the end whose names differ:
	 * signalStrength via getNetworkInfo, linkedState via getSecurity, qualityState via getLatency,
	 * statisticsItems via getChannelList, speedState via getRates, wifiSignalDisplay via
	 * getLinkInfo, requiredSignalValue via getPeerInfo, beeper_ via getSummary, connectionState
	 * via getSignalStrength, detailItems via getDetailItems and actions via getEvents.
	 */
	private final LiveData<SignalStrength> signalStrength;
	private final LiveData<SignalChartModel> linkedState;
	private final LiveData<Text> qualityState;
	private final LiveData<List<ChannelItem>> statisticsItems;

	private final LiveData<Text> speedState;
	private final LiveData<Text> wifiSignalDisplay;
	private final LiveData<Text> requiredSignalValue;
	private final LiveData<ActionButton> beeper_;
	private final LiveData<BluetoothDeviceState> connectionState;
	private final LiveData<List<DetailList.Item>> detailItems;

	static {
		// Holds the property handle that the RESUMED-only delegate receives at its single use in
		// bindBeeperRequests.
		KProperty[] properties = new KProperty[1];
		PropertyReference0Impl beepWhenResumed = new PropertyReference0Impl(WifiSignalDetailVM.class, "beepWhenResumed", "<v#0>", 0);
		Reflection.property0(beepWhenResumed);
		// Slot 0 is the only entry, and bindBeeperRequests reads it as delegatedProperties[0] when
		// it resolves the delegate's value.
		properties[0] = beepWhenResumed;
		delegatedProperties = properties;
	}

	/**
	 * Every stream is only assembled here; nothing subscribes until a LiveData gains an active
	 * observer, and fromPublisher cancels the subscription when it becomes inactive.
	 */
	public WifiSignalDetailVM(
			WifiScanner wifiScanner,
			SignalStatistics.Provider wifiSignalStatistics,
			DeviceManager deviceManager,
			SettingsManager settings,
			StatisticsManager statisticsManager,
			NetworkConnectionManager networkConnection,
			Beeper beeper,
			Analytics analytics,
			Router router,
			DiscoveryManager discoveryManager,
			WifiConnectorRequestFactory wifiConnectorRequestFactory) {
		super();
		this.beeper = beeper;
		this.analytics = analytics;
		this.router = router;
		this.wifiConnectorRequestFactory = wifiConnectorRequestFactory;

		// Starts false so the beeper is off and the toolbar combineLatest can emit right away.
		this.beeperEnabledSubject = BehaviorProcessor.createDefault(Boolean.FALSE);

		// replay(1).refCount() lets every screen stream share one scanner subscription and gives
		// late subscribers the latest Optional at once. The upstream is cancelled when the last
		// subscriber leaves and starts again for the next one.
		wifiSignalStream = wifiScanner.getSignals()
				.map(new Function<Set<WifiSignal>, Optional<WifiSignal>>() {
					@Override
					public final Optional<WifiSignal> apply(Set<WifiSignal> signals) {
						// Starts null, so an empty set or a set with no matching id becomes an
						// empty Optional instead of an error.
						WifiSignal signal = null;
						Iterator<WifiSignal> it = signals.iterator();
						while (it.hasNext()) {
							WifiSignal candidate = it.next();
							// Intrinsics.areEqual is a null-safe equals, so ids are compared by
							// value, and a candidate whose id is null matches only when
							// getSignalId() is also null.
							if (Intrinsics.areEqual(candidate.getId(), getSignalId())) {
								signal = candidate;
								break;
							}
						}
						return new Optional<>(signal);
					}
				})
				.doOnNext(new Consumer<Optional<WifiSignal>>() {
					// doOnNext sits upstream of replay, so it runs once per scanner emission
					// however many subscribers share the stream.
					@Override
					public final void accept(Optional<WifiSignal> signalHolder) {
						WifiSignal signal = signalHolder.component1();
						// Only a found signal overwrites selectedSignal, so after the signal drops
						// out of a scan the last seen copy stays available for saving and for
						// requiredSignalStream.
						if (signal != null) {
							selectedSignal = signal;
						}
					}
				})
				.distinctUntilChanged()
				.subscribeOn(getScheduler())
				.replay(1)
				.refCount();

		// The signal kept in the saved state is emitted ahead of the scanner results
		requiredSignalStream = wifiSignalStream
				.startWith(Single.create(new SingleOnSubscribe<Optional<WifiSignal>>() {
					// Single.create runs this body at subscription time, not at construction, so
					// it picks up a value that restoreState assigned after the constructor but
					// before the first subscription.
					@Override
					public final void subscribe(SingleEmitter<Optional<WifiSignal>> emitter) {
						try {
							// Wraps null when nothing was saved or seen yet. What reaches the view
							// then depends on SignalExtractor.
							emitter.onSuccess(new Optional<>(selectedSignal));
						} catch (Throwable error) {
							emitter.onError(error);
						}
					}
				}).toFlowable())
				.i0(SignalExtractor.INSTANCE)
				.distinctUntilChanged()
				.subscribeOn(getScheduler())
				.replay(1)
				.refCount();

		// RxKotlin's Flowables helper, used for the two-source combineLatest below, which emits
		// Kotlin pairs that ChannelPairMapper turns into a RateHolder.
		Flowables combineLatestHelper = Flowables.INSTANCE;

		// LATEST keeps only the newest device list when downstream is slow, and the lookup re-runs
		// whenever either the device list or the required signal changes.
		discoveryAndSignalStream = Flowable.combineLatest(
				DiscoveryManager.DefaultImpls.discoveredDevices(discoveryManager, null, 1, null)
						.toFlowable(BackpressureStrategy.LATEST),
				requiredSignalStream,
				new ApMatcher<>())
				.distinctUntilChanged()
				.subscribeOn(getScheduler())
				.replay(1)
				.refCount();

		// The signal is reduced to one mapped key and de-duplicated first, so the device lookup
		// re-runs only when that key changes, not on every scan.
		deviceStateStream = Flowable.combineLatest(
				requiredSignalStream
						.map(BandMapper.INSTANCE)
						.distinctUntilChanged(),
				deviceManager.observeDevices(),
				new ValueLookup<>())
				.subscribeOn(getScheduler())
				.replay(1)
				.refCount();

		// De-duplicated so the beeper and the strength display react only to real changes in the
		// mapped value.
		latestSignalStream = wifiSignalStream
				.map(DeviceValueMapper.INSTANCE)
				.distinctUntilChanged()
				.replay(1)
				.refCount();

		// Only linkedState reads these statistics. Unlike the scanner-based streams, it has no
		// subscribeOn of its own.
		signalStatisticsStream = wifiSignalStatistics.all()
				.replay(1)
				.refCount();

		// Only the distance unit is kept and de-duplicated, so changes to other settings do not
		// rebuild the detail list.
		settingsStream = settings.observeSettings()
				.map(DistanceExtractor.INSTANCE)
				.distinctUntilChanged();

		// The linked flag is not de-duplicated here, but the distinctUntilChanged at the end of
		// rateStream drops repeated holders. Its all-null seed makes buildRateItem fall back to
		// the signal's max rate until statistics arrive.
		Flowable linkedSignalStream = requiredSignalStream
				.map(LinkedFlagMapper.INSTANCE);

		// Rates re-emit when either the linked flag or the statistics change.
		rateStream = combineLatestHelper
				.combineLatest(linkedSignalStream, statisticsManager.observeStatistics())
				.map(ChannelPairMapper.INSTANCE)
				.startWith(new RateHolder(new RatePair(null, null), new RatePair(null, null)))
				.distinctUntilChanged();

		// Rebuilt on every scan change and every beeper toggle. The toolbar title is the quality
		// text of the current strength, the edit item comes first and the beeper item second.
		actions = LiveDataReactiveStreams.fromPublisher(Flowable.combineLatest(
				wifiSignalStream,
				beeperEnabledSubject,
				new BiFunction() {
					@Override
					public final Object apply(Object t1, Object t2) {
						// The BiFunction is raw, so both arguments arrive as Object and are cast
						// by source order: t1 is from wifiSignalStream and t2 is from
						// beeperEnabledSubject.
						boolean beeperEnabled = ((Boolean) t2).booleanValue();

						Optional signalHolder = (Optional) t1;
						WifiSignal signal = (WifiSignal) signalHolder.component1();
						WifiSignalStrength strength;
						Text quality;
						// Falls back to empty text when there is no signal, no strength, or the
						// formatter returns null.
						if (signal == null || (strength = signal.getSignalStrength()) == null || (quality = quality(strength)) == null) {
							quality = Text.Empty.INSTANCE;
						}

						List actionItems = new ArrayList<>();

						Icons icons = Icons.INSTANCE;
						// The edit item sends ItemNone, which bindSignalRequests turns into
						// navigation to the edit screen for this signal's BSSID.
						ToolbarAction.Item editItem = new ToolbarAction.Item(new Text.Resource(R.string.edit, false, 2, null), icons.edit(), false, null, WifiSignalDetail.WifiSignalDetailAction.ItemAction.ItemNone.INSTANCE, 12, null);
						actionItems.add(editItem);
						if (beeperEnabled) {
							// While beeping the button sends ItemSelectionConfirm, which the
							// handler maps to stop; otherwise it sends ItemSelectionNone, which
							// maps to start.
							ToolbarAction.Item item = new ToolbarAction.Item(new Text.Resource(R.string.site_detail_beeper_stop, false, 2, null), icons.stop(), false, null, WifiSignalDetail.WifiSignalDetailAction.ItemAction.ItemSelection.ItemSelectionConfirm.INSTANCE, 12, null);
							actionItems.add(item);
						} else {
							ToolbarAction.Item item = new ToolbarAction.Item(new Text.Resource(R.string.site_detail_beeper_start, false, 2, null), icons.play(), false, null, WifiSignalDetail.WifiSignalDetailAction.ItemAction.ItemSelection.ItemSelectionNone.INSTANCE, 12, null);
							actionItems.add(item);
						}

						// The Model pairs the quality text, used as the title, with the two action
						// items.
						return new Toolbar.Model<>(quality, actionItems);
					}
				})
				.distinctUntilChanged());

		// latestSignalStream carries an Optional, and RxJava rejects null results from map, so
		// SignalStateMapper must return a SignalStrength even for an empty Optional.
		signalStrength = LiveDataReactiveStreams.fromPublisher(latestSignalStream
				.map(SignalStateMapper.INSTANCE)
				.distinctUntilChanged());

		// Reads wifiSignalStream rather than requiredSignalStream, so the chart sees empty
		// Optionals while the signal is missing from scans. It is rebuilt on every statistics
		// update.
		linkedState = LiveDataReactiveStreams.fromPublisher(Flowable.combineLatest(
				wifiSignalStream,
				signalStatisticsStream,
				new SignalChartCombiner<>())
				.distinctUntilChanged());

		// Like the three other mappers below that read requiredSignalStream, this one receives the
		// saved copy first, so these views can fill before the first scan result.
		qualityState = LiveDataReactiveStreams.fromPublisher(requiredSignalStream
				.map(SsidTextMapper.INSTANCE)
				.distinctUntilChanged());

		statisticsItems = LiveDataReactiveStreams.fromPublisher(requiredSignalStream
				.map(InfoItemsBuilder.INSTANCE)
				.distinctUntilChanged());

		// The generic combiner's result is cast to Text so the LiveData type lines up. A non-Text
		// result would fail with ClassCastException inside the stream.
		speedState = LiveDataReactiveStreams.fromPublisher(Flowable.combineLatest(
				requiredSignalStream,
				deviceStateStream,
				new RatesTextCombiner<>())
				.cast(Text.class)
				.distinctUntilChanged());

		wifiSignalDisplay = LiveDataReactiveStreams.fromPublisher(requiredSignalStream
				.map(ChannelItemMapper.INSTANCE)
				.distinctUntilChanged());

		requiredSignalValue = LiveDataReactiveStreams.fromPublisher(requiredSignalStream
				.map(FrequencyItemMapper.INSTANCE)
				.distinctUntilChanged());

		// Mapped from the live scan stream, so the button model follows each scan, including the
		// empty Optional when the signal drops out.
		beeper_ = LiveDataReactiveStreams.fromPublisher(wifiSignalStream
				.map(ActionButtonMapper.INSTANCE)
				.distinctUntilChanged());

		// Re-evaluated whenever the matching device or the network connection state changes. Both
		// sources must have emitted once before anything appears.
		connectionState = LiveDataReactiveStreams.fromPublisher(Flowable.combineLatest(
				discoveryAndSignalStream,
				networkConnection.getState(),
				new BiFunction() {
					@Override
					public final Object apply(Object t1, Object t2) {
						// Casts follow source order: t1 is from discoveryAndSignalStream and t2 is
						// from networkConnection.getState().
						NetworkConnectionState connection = (NetworkConnectionState) t2;
						DiscoveredDevice device = (DiscoveredDevice) ((Optional) t1).component1();
						// No matching discovered device shows the None state instead of an item.
						return device != null ? asItemModel(device, connection) : BluetoothDeviceState.None.INSTANCE;
					}
				})
				.distinctUntilChanged());

		// The whole detail list is rebuilt when the signal, the distance unit or the rates change.
		// combineLatest waits until all three have emitted once, and rateStream's seed covers the
		// rates side.
		Flowable flowable = Flowable.combineLatest(
				requiredSignalStream,
				settingsStream,
				rateStream,
				new Function3() {
					@Override
					public final Object apply(Object t1, Object t2, Object t3) {
						// Raw Function3 arguments are cast in source order: signal, distance unit,
						// rates.
						RateHolder rates = (RateHolder) t3;
						DistanceUnit distanceUnit = (DistanceUnit) t2;
						WifiSignal signal = (WifiSignal) t1;

						// The security row is always first; the other rows follow in a fixed order
						// and are added only when their value is present.
						List details = new ArrayList<>();
						WifiSecurity security = signal.getSecurity();
						boolean linked = signal.isLinked();
						DetailRow.Companion rowFactory = DetailRow.Companion;
						String securityKey = InfoField.SECURITY.getLabel();
						Image securityIcon = SecurityFormatting.icon(security);
						ThemeColor iconColor = ThemeColor.ICON_SECONDARY;
						DetailRow securityRow = DetailRow.Companion.create(rowFactory, securityKey, securityIcon.tinted(iconColor),
								new Text.Resource(R.string.site_detail_security_title, false, 2, null), null,
								SecurityFormatting.text(security), null, false, false, 232, null);
						Text.Resource connectText = linked
								? new Text.Resource(R.string.site_detail_connected_btn_text, false, 2, null)
								: new Text.Resource(R.string.site_detail_connect_btn_text, false, 2, null);
						// The connect button is enabled only when the signal is not already
						// linked.
						ActionButton.Model connectButton = new ActionButton.Model(connectText, null, !linked, 2, null);
						// This is the only row in the list given a button. bindConnectRequests
						// reacts to every DetailItemButtonClicked without checking the row, so
						// that only holds while no other row carries a button.
						details.add(new DetailList.Item.Row(securityRow, connectButton));

						Manufacturer manufacturer = signal.getManufacturer();
						if (manufacturer != null) {
							boolean textHighlight;
							// Highlighting is limited to one known vendor; an unknown or other
							// manufacturer gets secondary text colour.
							if (manufacturer instanceof Manufacturer.Known
									&& ((Manufacturer.Known) manufacturer).getVendor() == Manufacturer.Vendor.JALTATOR) {
								textHighlight = true;
							} else {
								textHighlight = false;
							}
							// The key is "0", the label that bindManufacturerRequests matches
							// clicks against. The highlight test here mirrors the vendor test
							// there.
							String manufacturerKey = InfoField.MANUFACTURER.getLabel();
							Image manufacturerIcon = new Image.Resource(R.drawable.ic_manufacturer_24, false, null, 6, null).tinted(iconColor);
							Text.Resource manufacturerTitle = new Text.Resource(R.string.site_detail_manufacturer_title, false, 2, null);
							String manufacturerName = manufacturer.getName();
							DetailRow manufacturerRow = DetailRow.Companion.create(rowFactory, manufacturerKey, manufacturerIcon, manufacturerTitle, null,
									new Text.Plain(manufacturerName, false, 2, null),
									textHighlight ? ThemeColor.TEXT_HIGHLIGHT.getColor() : ThemeColor.TEXT_SECONDARY.getColor(),
									textHighlight, false, 136, null);
							details.add(new DetailList.Item.Row(manufacturerRow, null, 2, null));
						}

						IeeeMode ieeeMode = signal.getIeeeMode();
						if (ieeeMode != null) {
							String modeKey = InfoField.IEEE_MODE.getLabel();
							Image modeIcon = new Image.Resource(R.drawable.ic_wifi_mode_24, false, null, 6, null).tinted(iconColor);
							Text.Resource modeTitle = new Text.Resource(R.string.device_info_wifi_mode, false, 2, null);
							// The mode name and the generation number are joined with no
							// separator; for example, a mode named X with generation 6 gives "X6".
							StringBuilder builder = new StringBuilder().append(ieeeMode.name());
							WifiGeneration generation = signal.getGeneration();
							// A null generation appends the text "null" after the mode name.
							String modeValue = builder.append(generation != null ? Integer.valueOf(generation.getNumber()) : null).toString();
							// The formatter also receives the details list being built and the
							// signal, not only the mode.
							IeeeModeLabel modeLabel = new IeeeModeLabel(ieeeMode, details, signal);
							DetailRow modeRow = DetailRow.Companion.create(rowFactory, modeKey, modeIcon, modeTitle, null,
									new Text.Lazy(modeValue, false, modeLabel, 2, null), null, false, false, 232, null);
							details.add(new DetailList.Item.Row(modeRow, null, 2, null));
						}

						// The rate row, when present, sits between the mode row and the capability
						// row.
						DetailList.Item.Row rateItem = buildRateItem(signal, rates);
						if (rateItem != null) {
							details.add(rateItem);
						}

						Rate rateCapability = signal.getRateCapability();
						if (rateCapability != null) {
							String capabilityKey = InfoField.RATES_CAPABILITY.getLabel();
							Image capabilityIcon = new Image.Resource(R.drawable.ic_speedtest_max_24, false, null, 6, null).tinted(iconColor);
							Text.Resource capabilityTitle = new Text.Resource(R.string.device_info_phy_speed_capability, false, 2, null);
							// A non-breaking space keeps number and unit on one line, e.g. 866
							// becomes "866 Mbps".
							String capabilityValue = String.format("%s\u00a0Mbps", Arrays.copyOf(new Object[]{String.valueOf(rateCapability.getMbps())}, 1));
							DetailRow capabilityRow = DetailRow.Companion.create(rowFactory, capabilityKey, capabilityIcon, capabilityTitle, null,
									new Text.Plain(capabilityValue, false, 2, null), null, false, false, 232, null);
							details.add(new DetailList.Item.Row(capabilityRow, null, 2, null));
						}

						String frequencyKey = InfoField.FREQUENCY.getLabel();
						Image frequencyIcon = new Image.Resource(R.drawable.ic_antenna_24, false, null, 6, null).tinted(iconColor);
						Text.Resource frequencyTitle = new Text.Resource(R.string.site_detail_channel_frequency_title, false, 2, null);
						// Joins the string forms of frequency, channel and band with no
						// separators; for example, 2437 and 6 give "24376" followed by the band's
						// text.
						String frequencyValue = "" + signal.getFrequency() + signal.getChannel() + signal.getBand();
						FrequencyLabel frequencyLabel = new FrequencyLabel(signal);
						DetailRow channelFrequencyItem = DetailRow.Companion.create(rowFactory, frequencyKey, frequencyIcon, frequencyTitle, null,
								new Text.Lazy(frequencyValue, false, frequencyLabel, 2, null), null, false, false, 232, null);
						details.add(new DetailList.Item.Row(channelFrequencyItem, null, 2, null));

						String widthKey = InfoField.CHANNEL_WIDTH.getLabel();
						Image widthIcon = new Image.Resource(R.drawable.ic_channel_width_24, false, null, 6, null).tinted(iconColor);
						Text.Resource widthTitle = new Text.Resource(R.string.site_detail_channel_width_title, false, 2, null);
						// Channel width is always shown, unlike the optional rows around it, and
						// its display text comes from ChannelRangeLabel.
						String widthValue = String.valueOf(signal.getChannelWidth());
						ChannelRangeLabel widthLabel = new ChannelRangeLabel(signal);
						DetailRow channelWidthItem = DetailRow.Companion.create(rowFactory, widthKey, widthIcon, widthTitle, null,
								new Text.Lazy(widthValue, false, widthLabel, 2, null), null, false, false, 232, null);
						details.add(new DetailList.Item.Row(channelWidthItem, null, 2, null));

						Number power = signal.getTransmitPower();
						if (power != null) {
							// intValue truncates a fractional power, so 17.8 becomes 17 before it
							// is shown and passed to DbmLabel.
							int powerValue = power.intValue();
							String powerKey = InfoField.TRANSMIT_POWER.getLabel();
							Image powerIcon = new Image.Resource(R.drawable.ic_flash_24, false, null, 6, null).tinted(iconColor);
							Text.Resource powerTitle = new Text.Resource(R.string.wifi_transmit_power, false, 2, null);
							String powerText = String.valueOf(powerValue);
							DbmLabel powerLabel = new DbmLabel(powerValue);
							DetailRow wifiPowerItem = DetailRow.Companion.create(rowFactory, powerKey, powerIcon, powerTitle, null,
									new Text.Lazy(powerText, false, powerLabel, 2, null), null, false, false, 232, null);
							details.add(new DetailList.Item.Row(wifiPowerItem, null, 2, null));
						}

						Number utilization = signal.getUtilization();
						if (utilization != null) {
							// The fraction is scaled to a whole percent, e.g. 0.374 becomes 37.
							int percent = MathKt.roundToInt(utilization.floatValue() * 100.0F);
							String utilizationKey = InfoField.UTILIZATION.getLabel();
							Image utilizationIcon = new Image.Resource(R.drawable.ic_baseline_data_usage_24, false, null, 6, null).tinted(iconColor);
							Text.Resource utilizationTitle = new Text.Resource(R.string.wifi_utilization, false, 2, null);
							// The percent is followed by a space and the sign, so 37 renders as
							// "37 %".
							String utilizationText = percent + " %";
							DetailRow wifiUtilizationItem = DetailRow.Companion.create(rowFactory, utilizationKey, utilizationIcon, utilizationTitle, null,
									new Text.Plain(utilizationText, false, 2, null), null, false, false, 232, null);
							details.add(new DetailList.Item.Row(wifiUtilizationItem, null, 2, null));
						}

						Number clientCount = signal.getStationCount();
						if (clientCount != null) {
							// The station count is shown as the truncated integer of the reported
							// Number.
							int count = clientCount.intValue();
							String clientKey = InfoField.UTILIZATION.getLabel();
							Image clientIcon = new Image.Resource(R.drawable.ic_lan_pending_24, false, null, 6, null).tinted(iconColor);
							Text.Resource clientTitle = new Text.Resource(R.string.device_info_ap_client_count, false, 2, null);
							String clientText = String.valueOf(count);
							DetailRow wifiClientItem = DetailRow.Companion.create(rowFactory, clientKey, clientIcon, clientTitle, null,
									new Text.Plain(clientText, false, 2, null), null, false, false, 232, null);
							details.add(new DetailList.Item.Row(wifiClientItem, null, 2, null));
						}

						// The distance row is always added. ApproxDistanceLabel receives the
						// current distance unit, which is why a unit change from settingsStream
						// rebuilds the list.
						double distance = signal.getDistance();
						String distanceKey = InfoField.DISTANCE.getLabel();
						Image distanceIcon = new Image.Resource(R.drawable.ic_distance_24, false, null, 6, null).tinted(iconColor);
						Text.Resource distanceTitle = new Text.Resource(R.string.site_detail_distance_approx_title, false, 2, null);
						// The cast truncates toward zero, e.g. 12.9 becomes "12".
						String distanceText = String.valueOf((long) distance);
						ApproxDistanceLabel distanceLabel = new ApproxDistanceLabel(distance, details, distanceUnit);
						DetailRow distanceItem = DetailRow.Companion.create(rowFactory, distanceKey, distanceIcon, distanceTitle, null,
								new Text.Lazy(distanceText, false, distanceLabel, 2, null), null, false, false, 232, null);
						details.add(new DetailList.Item.Row(distanceItem, null, 2, null));

						// Added only when support is explicitly TRUE; null and false both omit the
						// row.
						if (Intrinsics.areEqual(signal.getRoundTripTimeSupported(), Boolean.TRUE)) {
							// The value is the fixed "yes" text, because the row only exists when
							// support is TRUE.
							DetailRow roundTripItem = DetailRow.Companion.create(rowFactory, InfoField.ROUND_TRIP_TIME_SUPPORT.getLabel(),
									new Image.Resource(R.drawable.ic_traffic_24, false, null, 6, null).tinted(iconColor),
									new Text.Resource(R.string.wifi_round_trip_time_support, false, 2, null), null,
									new Text.Resource(R.string.yes, false, 2, null), null, false, false, 232, null);
							details.add(new DetailList.Item.Row(roundTripItem, null, 2, null));
						}

						// Row order: security, manufacturer, mode, rates, rate capability,
						// frequency, width, transmit power, utilization, client count, distance,
						// round-trip support.
						return details;
					}
				});

		// Repeated lists are dropped only when every row compares equal, so row types need value
		// equality.
		flowable = flowable.distinctUntilChanged();

		// The view observes this through getDetailItems. Subscription starts and stops with active
		// observers.
		detailItems = LiveDataReactiveStreams.fromPublisher(flowable);
	}

	/**
	 * Pairs measured receive and transmit rates from RateHolder.rate with capabilities from
	 * RateHolder.capability, using the signal's max rate when a capability is missing. For
	 * example, receive 300, no transmit, no capabilities and max rate 866 gives capabilities of
	 * 866 on both sides, so the row is shown.
	 */
	private DetailList.Item.Row buildRateItem(WifiSignal $this$buildRateItemOf, RateHolder rate) {
		Rate rateOfRx = rate.getRate().getRx();
		Rate rateOfRxCapability = rate.getCapability().getRx();
		// When statistics give no receive capability, the signal's max rate stands in, and the
		// same goes for transmit below.
		Rate rateOfRx2 = rateOfRxCapability == null ? $this$buildRateItemOf.getMaxRate() : rateOfRxCapability;
		Rate rateOfTx = rate.getRate().getTx();
		Rate rateOfTxCapability = rate.getCapability().getTx();
		Rate rateOfTx2 = rateOfTxCapability == null ? $this$buildRateItemOf.getMaxRate() : rateOfTxCapability;
		// Null only when all four values are missing; the caller then leaves the rate row out.
		if (rateOfRx == null && rateOfRx2 == null && rateOfTx == null && rateOfTx2 == null) {
			return null;
		} else {
			// True when at least one measured rate and at least one capability exist, e.g. receive
			// at 300 with no transmit and a max rate of 866 gives true.
			boolean hasRateAndCapability = (rateOfRx != null || rateOfTx != null) && (rateOfRx2 != null || rateOfTx2 != null);
			DetailRow.Companion rowFactory = DetailRow.Companion;
			String rateKey = InfoField.RATES.getLabel();
			Image rateIcon = new Image.Resource(R.drawable.ic_speed_24dp, false, null, 6, null).tinted(ThemeColor.ICON_SECONDARY);
			Text.Resource rateTitle = new Text.Resource(R.string.device_info_phy_speed, false, 2, null);
			// String concatenation writes a missing rate as "null", so the combined value still
			// changes whenever any of the four values changes.
			String rateValue = "" + rateOfRx + rateOfRx2 + rateOfTx + rateOfTx2;
			RateLabelFormatter rateLabel = new RateLabelFormatter(rateOfRx, rateOfRx2, hasRateAndCapability, rateOfTx, rateOfTx2);

			return new DetailList.Item.Row(
					DetailRow.Companion.create(rowFactory, rateKey,
							rateIcon,
							rateTitle,
							null,
							new Text.Lazy(rateValue, false, rateLabel, 2, null),
							null,
							false,
							false,
							232,
							null),
					null,
					2,
					null);
		}
	}

	/**
	 * Handles Refresh by navigating to the matching discovered device's detail. flatMapCompletable
	 * runs each request's work independently, and an error from firstOrError or the router
	 * terminates this Completable.
	 */
	private void bindDetailRequests() {
		Observable requests = SealedViewModel.observeViewRequests(this, getScheduler())
				.ofType(WifiSignalDetail.WifiSignalDetailAction.Refresh.class);

		Completable requestVM = requests.flatMapCompletable(new Function<WifiSignalDetail.WifiSignalDetailAction.Refresh, CompletableSource>() {
			@Override
			public final CompletableSource apply(WifiSignalDetail.WifiSignalDetailAction.Refresh event) {
				// Uses the current match only; navigates to that device's detail, or completes
				// quietly when no device matches.
				return discoveryAndSignalStream.firstOrError().flatMapCompletable(new Function<Optional<DiscoveredDevice>, CompletableSource>() {
					@Override
					public final CompletableSource apply(Optional<DiscoveredDevice> deviceHolder) {
						DiscoveredDevice device = deviceHolder.component1();
						return device != null
								? router.navigate(new Route.DiscoveredDeviceDetail(device.getId()))
								: Completable.complete();
					}
				});
			}
		});

		// Subscribes the chain so that Refresh requests are observed from now on.
		bindUntilCleared(requestVM);
	}

	/**
	 * Handles the connect button by asking the factory for a route built from the current required
	 * signal's SSID and security, then navigating to it.
	 */
	private void bindConnectRequests() {
		Observable requests = SealedViewModel.observeViewRequests(this, getScheduler())
				.ofType(WifiSignalDetail.WifiSignalDetailAction.DetailItemButtonClicked.class);

		Completable request =
				requests.flatMapCompletable(new Function<WifiSignalDetail.WifiSignalDetailAction.DetailItemButtonClicked, CompletableSource>() {
					@Override
					public final CompletableSource apply(WifiSignalDetail.WifiSignalDetailAction.DetailItemButtonClicked it) {
						// Takes the current required signal once per click to build the connect
						// route.
						Single routeRequest = requiredSignalStream.firstOrError()
								.flatMap(new Function<WifiSignal, SingleSource<? extends Route>>() {
									@Override
									public final SingleSource<? extends Route> apply(WifiSignal signal) {
										return wifiConnectorRequestFactory
												.createRequest(signal.getSsid(), signal.getSecurity(), "");
									}
								});
						// flatMapCompletable needs an Rx Function, so RxFunctionAdapter wraps
						// RouterNavigateFunction to turn the produced Route into a navigation
						// Completable.
						RouterNavigateFunction navigate = new RouterNavigateFunction(router);
						return routeRequest.flatMapCompletable(new RxFunctionAdapter(navigate));
					}
				});

		bindUntilCleared(request);
	}

	/**
	 * Maps a clicked row id back to an InfoField through its ordinal label and reacts only when
	 * that field is MANUFACTURER.
	 */
	private void bindManufacturerRequests() {
		Observable event = SealedViewModel.observeViewRequests(this, getScheduler())
				.ofType(WifiSignalDetail.WifiSignalDetailAction.DetailItemClicked.class);

		Completable requestVM =
				event.flatMapCompletable(new Function<WifiSignalDetail.WifiSignalDetailAction.DetailItemClicked, CompletableSource>() {
					@Override
					public final CompletableSource apply(WifiSignalDetail.WifiSignalDetailAction.DetailItemClicked event) {
						// Linear match of the clicked row id against each field label; an id that
						// matches nothing completes without doing anything.
						InfoField[] fields = InfoField.values();
						int length = fields.length;
						int index = 0;
						InfoField infoField;
						while (true) {
							if (index >= length) {
								infoField = null;
								break;
							}
							infoField = fields[index];
							if (Intrinsics.areEqual(infoField.getLabel(), event.getId())) {
								break;
							}
							index++;
						}

						if (infoField != null) {
							// Only the manufacturer row reacts to clicks; every other field falls
							// through to an empty completion.
							switch (infoField) {
								case MANUFACTURER:
									// Reads the live scan stream, not the saved copy, so a click
									// while the signal is missing from the latest scan completes
									// without navigating.
									return wifiSignalStream.firstOrError().flatMapCompletable(new Function<Optional<WifiSignal>, CompletableSource>() {
										@Override
										public final CompletableSource apply(Optional<WifiSignal> signalHolder) {
											WifiSignal signal = signalHolder.component1();
											// Navigates only for the same known vendor that the
											// manufacturer row highlights, so highlighted rows are
											// exactly the clickable ones.
											return (signal != null ? signal.getManufacturer() : null) instanceof Manufacturer.Known
													&& ((Manufacturer.Known) signal.getManufacturer()).getVendor()
													== Manufacturer.Vendor.JALTATOR
													? router.navigate(ManufacturerRoute.INSTANCE)
													: Completable.complete();
										}
									});
								// Every non-manufacturer field breaks out here and reaches the
								// empty completion below.
								default:
									break;
							}
						}

						return Completable.complete();
					}
				});

		bindUntilCleared(requestVM);
	}

	/**
	 * Handles the toolbar edit item, which sends ItemNone, using the current required signal.
	 */
	private void bindSignalRequests() {
		Observable event = SealedViewModel.observeViewRequests(this, getScheduler())
				.ofType(WifiSignalDetail.WifiSignalDetailAction.ItemAction.ItemNone.class);

		Completable callback = event.flatMapCompletable(new Function<WifiSignalDetail.WifiSignalDetailAction.ItemAction.ItemNone, CompletableSource>() {
			@Override
			public final CompletableSource apply(WifiSignalDetail.WifiSignalDetailAction.ItemAction.ItemNone event) {
				return requiredSignalStream.firstOrError().flatMapCompletable(new Function<WifiSignal, CompletableSource>() {
					@Override
					public final CompletableSource apply(WifiSignal signal) {
						// The edit screen is addressed by the signal's BSSID, not by the selected
						// signal id.
						return router.navigate(new Route.EditSignal(signal.getBssid()));
					}
				});
			}
		});

		bindUntilCleared(callback);
	}

	private void bindAnalyticsRequests() {
		Observable event = SealedViewModel.observeViewRequests(this, getScheduler())
				.ofType(WifiSignalDetail.WifiSignalDetailAction.Dismiss.class);

		// Supplies the analytics Completable that logs a Dismissed event for each Dismiss request.
		final class DismissHandler extends Lambda<Completable>
				implements Function1<WifiSignalDetail.WifiSignalDetailAction.Dismiss, Completable> {
			DismissHandler() {
				super(1);
			}

			@Override
			public final Completable invoke(WifiSignalDetail.WifiSignalDetailAction.Dismiss it) {
				return analytics.logEvent(new WifiDetailEvent.Dismissed());
			}
		}

		// Each Dismiss is paired with its analytics event, then routes away.
		Completable request = ObservableExtensions.withCompletable(event, new DismissHandler())
				.flatMapCompletable(new Function<WifiSignalDetail.WifiSignalDetailAction.Dismiss, CompletableSource>() {
					@Override
					public final CompletableSource apply(WifiSignalDetail.WifiSignalDetailAction.Dismiss it) {
						return router.navigate(Route.Dismiss.INSTANCE);
					}
				});

		bindUntilCleared(request);
	}

	/**
	 * Sets up two cooperating parts: a beeping stream that is subscribed only while RESUMED and
	 * driven by beeperEnabledSubject, and a handler that turns toolbar selections into analytics
	 * events and new flag values.
	 */
	private void bindBeeperRequests() {
		final class BeeperStreamFactory extends Lambda<Flowable<Unit>> implements Function0<Flowable<Unit>> {
			BeeperStreamFactory() {
				super(0);
			}

			@Override
			public final Flowable<Unit> invoke() {
				// BehaviorProcessor replays its latest flag to each new subscriber, so when the
				// RESUMED-only subscription starts again, beeping restarts at once if the flag is
				// still true.
				Flowable event = beeperEnabledSubject
						.switchMap(new Function<Boolean, Publisher<? extends Unit>>() {
							@Override
							public final Publisher<? extends Unit> apply(Boolean enabled) {
								final class BeeperSignalHandler extends Lambda<Completable>
										implements Function1<Optional<? extends SignalStrength>, Completable> {
									BeeperSignalHandler() {
										super(1);
									}

									@Override
									public final Completable invoke(Optional<? extends SignalStrength> signalHolder) {
										SignalStrength measurement = signalHolder.component1();
										// With no current measurement the beep still plays, at -95
										// dBm, so the tone keeps going while the signal is gone.
										return beeper.beep(measurement != null ? measurement.getDbm() : -95);
									}
								}
								// switchMap disposes the beeping chain as soon as the flag turns
								// false, and a new chain starts each time it turns true again.
								return enabled.booleanValue()
										? FlowableExtensions.withCompletable(latestSignalStream, new BeeperSignalHandler())
												.I0(beeper.observePlayback().i0())
												.map(NoOpConsumer.INSTANCE)
										: Flowable.empty();
							}
						});
				// Each emission maps to Unit, so subscribers only see that a beep cycle happened,
				// not its value.
				return event;
			}
		}

		// The stream is only subscribed while the view model's lifecycle is RESUMED, so beeping
		// pauses when the screen is not resumed and resumes later with the current flag.
		SealedViewModel.subscribeEventsUntilCleared(this,
				LifecycleDelegates.whileInState(this, Lifecycle.State.RESUMED, null, null, new BeeperStreamFactory(), 6, null)
						.getValue(null, delegatedProperties[0]),
				null, 1, null);

		// Catches both beeper selections, ItemSelectionNone and ItemSelectionConfirm, that the
		// toolbar item can send depending on the current flag.
		Observable requests = SealedViewModel.observeViewRequests(this, getScheduler())
				.ofType(WifiSignalDetail.WifiSignalDetailAction.ItemAction.ItemSelection.class);

		// Picks the analytics event per selection: BeeperStarted for ItemSelectionNone and
		// BeeperStopped for ItemSelectionConfirm.
		final class ItemSelectionHandler extends Lambda<Completable>
				implements Function1<WifiSignalDetail.WifiSignalDetailAction.ItemAction.ItemSelection, Completable> {
			ItemSelectionHandler() {
				super(1);
			}

			@Override
			public final Completable invoke(WifiSignalDetail.WifiSignalDetailAction.ItemAction.ItemSelection it) {
				Completable event;
				if (it instanceof WifiSignalDetail.WifiSignalDetailAction.ItemAction.ItemSelection.ItemSelectionNone) {
					event = analytics.logEvent(new WifiDetailEvent.BeeperStarted());
				} else {
					if (!(it instanceof WifiSignalDetail.WifiSignalDetailAction.ItemAction.ItemSelection.ItemSelectionConfirm)) {
						throw new NoWhenBranchMatchedException();
					}

					event = analytics.logEvent(new WifiDetailEvent.BeeperStopped());
				}

				return event;
			}
		}

		// The analytics event is attached to each selection before the flag is pushed to
		// beeperEnabledSubject.
		Observable selections = ObservableExtensions.withCompletable(requests, new ItemSelectionHandler())
				.doOnNext(new Consumer<WifiSignalDetail.WifiSignalDetailAction.ItemAction.ItemSelection>() {
					@Override
					public final void accept(WifiSignalDetail.WifiSignalDetailAction.ItemAction.ItemSelection selection) {
						BehaviorProcessor<Boolean> enabledProcessor = beeperEnabledSubject;
						boolean enabled;
						// ItemSelectionNone turns the beeper on and ItemSelectionConfirm turns it
						// off; any other subtype throws.
						if (selection instanceof WifiSignalDetail.WifiSignalDetailAction.ItemAction.ItemSelection.ItemSelectionNone) {
							enabled = true;
						} else {
							if (!(selection instanceof WifiSignalDetail.WifiSignalDetailAction.ItemAction.ItemSelection.ItemSelectionConfirm)) {
								throw new NoWhenBranchMatchedException();
							}

							enabled = false;
						}

						// Pushing the flag rebuilds the toolbar with the opposite button and makes
						// the switchMap start or dispose the beeping chain. Sending true while
						// already true also restarts the chain.
						enabledProcessor.onNext(enabled);
					}
				});

		// Without this subscription neither the analytics events nor the flag updates would ever
		// run.
		SealedViewModel.subscribeObservableUntilCleared(this, selections, null, 1, null);
	}

	/**
	 * This override and the other SignalQualityFormatter overrides below forward to the
	 * interface's DefaultImpls with this as the receiver, so the formatting rules live in that
	 * interface.
	 */
	@Override
	public Text textWithUnits(SignalStrength strength, TextStyle valueStyle, TextStyle unitStyle, Color color) {
		return SignalQualityFormatter.DefaultImpls.textWithUnits(this, strength, valueStyle, unitStyle, color);
	}

	@Override
	public LiveData<ActionButton> getSummary() {
		return beeper_;
	}

	@Override
	public LiveData<BluetoothDeviceState> getSignalStrength() {
		return connectionState;
	}

	@Override
	public LiveData<List<ChannelItem>> getChannelList() {
		return statisticsItems;
	}

	@Override
	public LiveData<Text> getRates() {
		return speedState;
	}

	@Override
	public LiveData<Text> getLinkInfo() {
		return wifiSignalDisplay;
	}

	@Override
	public LiveData<List<DetailList.Item>> getDetailItems() {
		return detailItems;
	}

	@Override
	public LiveData<Text> getPeerInfo() {
		return requiredSignalValue;
	}

	@Override
	public LiveData<SignalChartModel> getSecurity() {
		return linkedState;
	}

	/**
	 * Null until a matching signal has been seen at least once.
	 */
	@Override
	protected Parcelable saveState() {
		return this.selectedSignal;
	}

	@Override
	public SignalStrength normalized(SignalStrength strength) {
		return SignalQualityFormatter.DefaultImpls.normalized(this, strength);
	}

	@Override
	public LiveData<SignalStrength> getNetworkInfo() {
		return signalStrength;
	}

	@Override
	public LiveData<Text> getLatency() {
		return qualityState;
	}

	@Override
	public LiveData<Toolbar.Model<WifiSignalDetail.WifiSignalDetailAction>> getEvents() {
		return actions;
	}

	@Override
	protected void restoreState(Parcelable state) {
		// The parent restores first; the cast accepts null, leaving selectedSignal null.
		super.restoreState(state);
		this.selectedSignal = (WifiSignal) state;
	}

	/**
	 * Used by connectionState to turn a matched device and the network state into an item model.
	 */
	public BluetoothDeviceState.Item asItemModel(DiscoveredDevice device, NetworkConnectionState networkConnection) {
		return DiscoveredDeviceItemMapper.DefaultImpls.asItemModel(this, device, networkConnection);
	}

	/**
	 * Feeds the toolbar title. A null result there falls back to empty text.
	 */
	public Text quality(SignalStrength strength) {
		return SignalQualityFormatter.DefaultImpls.quality(this, strength);
	}

	@Override
	public void onViewModelCreated() {
		// Each call subscribes every request handler until the view model is cleared, so calling
		// it twice handles every request twice.
		bindBeeperRequests();
		bindAnalyticsRequests();
		bindManufacturerRequests();
		bindDetailRequests();
		bindSignalRequests();
		// Each binder filters its own request type, so handlers do not depend on this call order.
		bindConnectRequests();
	}

	@Override
	public Color color(SignalStrength strength) {
		return SignalQualityFormatter.DefaultImpls.color(this, strength);
	}

	@Override
	public boolean isUnavailable(SignalStrength strength) {
		return SignalQualityFormatter.DefaultImpls.isUnavailable(this, strength);
	}

	@Override
	public Text textWithUnits(SignalStrength strength) {
		return SignalQualityFormatter.DefaultImpls.textWithUnits(this, strength);
	}

	@Override
	public Text rangeText(SignalStrength first, SignalStrength second, boolean compact) {
		return SignalQualityFormatter.DefaultImpls.rangeText(this, first, second, compact);
	}

	/**
	 * Value equality lets distinctUntilChanged on rateStream drop repeated rate and capability
	 * pairs.
	 */
	static final class RateHolder {
		/**
		 * Measured receive and transmit rates, read by buildRateItem as the primary values.
		 */
		private final RatePair rate;
		/**
		 * Capability pair; each missing side falls back to the signal's max rate in buildRateItem.
		 */
		private final RatePair capability;

		public RateHolder(RatePair rate, RatePair capability) {
			this.rate = rate;
			this.capability = capability;
		}

		public final RatePair getCapability() {
			return this.capability;
		}

		public final RatePair getRate() {
			return this.rate;
		}

		/**
		 * Returns true for the same instance, otherwise compares both pairs with null-safe equals.
		 * This value equality is what rateStream's distinctUntilChanged relies on.
		 */
		@Override
		public boolean equals(Object other) {
			if (this != other) {
				if (other instanceof RateHolder) {
					RateHolder holder = (RateHolder) other;
					if (Intrinsics.areEqual(this.rate, holder.rate) && Intrinsics.areEqual(this.capability, holder.capability)) {
						return true;
					}
				}

				return false;
			} else {
				return true;
			}
		}

		@Override
		public int hashCode() {
			RatePair rateValue = this.rate;
			// Usual 31-based combination; a null part counts as 0.
			int result = (rateValue != null ? rateValue.hashCode() : 0) * 31;
			RatePair capabilityValue = this.capability;
			return result + (capabilityValue != null ? capabilityValue.hashCode() : 0);
		}

		@Override
		public String toString() {
			return "RateHolder(rate=" + this.rate + ", capability=" + this.capability + ")";
		}
	}

	// Row keys are the ordinal of the field as text
	enum InfoField {
		/**
		 * The click handler scans values() in this order and stops at the first constant whose
		 * label equals the id. Labels never collide because ordinals are unique.
		 */
		MANUFACTURER, SECURITY, FREQUENCY, CHANNEL_WIDTH, IEEE_MODE, RATES, RATES_CAPABILITY, ROUND_TRIP_TIME_SUPPORT, DISTANCE, TRANSMIT_POWER, MIMO, UTILIZATION, STATION_COUNT;

		/**
		 * Keys come from declaration order, so MANUFACTURER is "0" and SECURITY is "1"; reordering
		 * the constants changes every row key and the click lookup.
		 */
		private final String label = String.valueOf(this.ordinal());

		public final String getLabel() {
			return this.label;
		}
	}
}
