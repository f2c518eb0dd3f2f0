/*
 * Turns Wi-Fi connection, speedtest, latency, places, connection history and AR floorplan data
 * into LiveData models for one screen, and handles that screen's view requests. The constructor
 * only assembles the streams. Most are shared through replay(1).refCount() and reach the view
 * through LiveDataReactiveStreams, so nothing upstream runs until a LiveData is observed. Local UI
 * state lives in five BehaviorProcessors: places expanded, content type, content expanded, AR
 * session state and AR tracking state. View requests and lifecycle-gated workers such as latency
 * measurement, screen-on and scanning suppression are subscribed only when bindAllRequests runs.
 * onSaveState and onRestoreState carry three of the processor values across recreation through
 * PersistentState.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.graphics.drawable.DrawableKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.delegates.LifecycleDelegates;
import com.alvavia.usurvey.common.Loadable;
import com.alvavia.usurvey.common.Timestamped;
import com.alvavia.usurvey.ui.app.wireless.UnitFormatter;
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix;
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTixSubheaderModel;
import com.alvavia.usurvey.ui.wireless.SignalFormatter;
import com.alvavia.usurvey.ui.wireless.WifiItemFormatter;
import com.alvavia.usurvey.util.LoadableOps;
import com.alvavia.usurvey.view.resources.Text;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.rxkotlin.Flowables;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.reactivestreams.Publisher;

/**
 * The SignalFormatter, WifiItemFormatter and UnitFormatter methods at the end of the class all
 * forward to WifiItemFormatter.DefaultImpls with this instance as receiver. Methods such as apRow
 * and textWithUnitsColored can therefore be called from inside the stream lambdas built in the
 * constructor.
 */
public final class ObsaTixVM extends ObsaTix.VM implements SignalFormatter, WifiItemFormatter, UnitFormatter {
	// Property references of the lifecycle-bound local delegates
	static final KProperty[] delegatedProperties;

	/**
	 * This is the application context passed into the constructor. It is used to resolve watermark
	 * resources, screenshot files and caption text when the floorplan is exported.
	 */
	private final Context context;

	private final com.alvavia.usurvey.model.wifi.connection.WifiConnection wifiConnection;

	private final com.alvavia.usurvey.model.ui.state.UiStateManager uiStateManager;

	private final com.alvavia.usurvey.model.wifi.scan.WifiScanner wifiScanner;

	private final com.alvavia.usurvey.ui.arch.routing.ViewRouter viewRouter;

	private final com.alvavia.usurvey.model.speedtest.infinite.InfiniteSpeedtest infiniteSpeedtest;

	private final LatencyOperator latencyOperator;

	private final com.alvavia.usurvey.model.speedtest.app2app.server.App2AppSpeedtestServer app2AppSpeedtestServer;

	private final com.alvavia.usurvey.model.places.PlacesManager placesManager;

	private final com.alvavia.usurvey.model.system.permissions.PermissionsManager permissionsManager;

	private final PackageManager packageManager;

	private final com.alvavia.usurvey.model.system.vibration.HapticVibrator vibrator;

	private final com.alvavia.usurvey.analytics.Analytics analytics;

	/**
	 * Starts as false and is flipped by PlacesClicked only when at least one place exists. Its
	 * value is saved in PersistentState, and the toggle unboxes getValue(), which relies on the
	 * non-null default.
	 */
	private final BehaviorProcessor<Boolean> placesExpandedProcessor;

	/**
	 * Starts as CHART and is replaced by MainContentTypeSelected requests or by restored state. It
	 * drives the chart, floorplan resume, tabs, content switch and title streams.
	 */
	private final BehaviorProcessor<ObsaTix.MainContentType> mainContentTypeProcessor;

	/**
	 * Starts as TRUE and is inverted by each ToggleExpanded request. When false, the expanded
	 * latency stats and the expanded subheader are replaced by their Unavailable and Hidden
	 * models.
	 */
	private final BehaviorProcessor<Boolean> mainContentExpandedProcessor;

	/**
	 * Written only by ArSessionStateChanged requests from the view. It starts at Idle so the
	 * tracking-status combination has a value before the AR session reports anything.
	 */
	private final BehaviorProcessor<libs.shared.floorplan.ar.core.ArSessionState> floorplanSessionArStateProcessor;

	/**
	 * Written only by ArTrackingStateChanged requests. It starts at Stopped and feeds both the
	 * tracking status model and the vibration-on-error binding.
	 */
	private final BehaviorProcessor<libs.shared.floorplan.ar.core.SessionTrackingState> floorplanTrackingArStateProcessor;

	/**
	 * One controller is created per view model and returned by getAdapter. Section changes,
	 * position sampling, point updates, centering, reset and export all act on this same instance.
	 */
	private final com.alvavia.usurvey.ui.wireless.obsatix.floorplan.FloorplanController floorplanController;

	/**
	 * This is the processor value moved to the computation scheduler. Setting the same boolean
	 * twice yields a single emission.
	 */
	private final Flowable<Boolean> placesExpanded;

	private final Flowable<ObsaTix.MainContentType> mainContentTypeStream;

	private final Flowable<Boolean> mainContentExpanded;

	/**
	 * The section stored in persistent UI state. It can name a section outside the current list,
	 * which is why it is validated before use.
	 */
	private final Flowable<ObsaTix.ObsaTixSection> storedSection;

	private final Flowable<List<ObsaTix.ObsaTixSection>> sections;

	/**
	 * The validated section, with every change written back to UI state and pushed into the
	 * floorplan controller. Chart, primary value, quality, latency stats, title and control
	 * streams all key off this one stream.
	 */
	private final Flowable<ObsaTix.ObsaTixSection> currentSection;

	private final Flowable<Integer> placesCount;

	/**
	 * Wraps the AR availability check so subscribers see a loading state before the finished
	 * result.
	 */
	private final Flowable<Loadable<libs.shared.floorplan.ar.core.ArCoreAvailability>> arCoreAvailability;

	private final Flowable<Boolean> cameraAvailable;

	private final Flowable<Boolean> cameraPermissionGranted;

	/**
	 * This is a Loadable of ArAvailability computed by FloorplanAvailabilityCombiner from three
	 * inputs: AR support, camera presence and camera permission. The Enable request handler acts
	 * on its first value.
	 */
	private final Flowable<Loadable<ArAvailability>> floorplanAvailability;

	/**
	 * True or false as computed by FloorplanEnabledMapper from the content type and floorplan
	 * availability. Because the analytics call sits after distinctUntilChanged, the event fires on
	 * each transition to true, not on every upstream emission.
	 */
	private final Flowable<Boolean> floorplanResumed;

	private final Flowable<libs.shared.floorplan.ar.core.ArSessionState> floorplanSessionArState;

	private final Flowable<libs.shared.floorplan.ar.core.SessionTrackingState> floorplanTrackingStateStream;

	/**
	 * Snapshots of the floorplan view state. The equals method of FloorplanState lets
	 * distinctUntilChanged drop frames in which nothing changed.
	 */
	private final Flowable<FloorplanState> floorplanState;

	/**
	 * The controller's current position, read each time floorplanState emits. Zoom or rotation
	 * changes that leave the position unchanged produce no new point.
	 */
	private final Flowable<PointF> floorplanPositionStream;

	private final LiveData<com.alvavia.usurvey.view.components.toolbar.Toolbar.Model<ObsaTix.ObsaTixAction>> actionBarData;

	private final LiveData<com.alvavia.usurvey.view.components.tabs.TabsModel<ObsaTix.ObsaTixSection>> sectionsData;

	private final LiveData<com.alvavia.usurvey.view.components.control.ControlModel> speedtestControlData;

	private final LiveData<com.alvavia.usurvey.view.components.stats.wifi.WifiStatsModel> wifiStatsData;

	private final LiveData<com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTixChartModel> chartData;

	/**
	 * Kept as a shared field because it is consumed twice: directly by latencyStatsData and inside
	 * the expanded switch. Both then share one upstream combination.
	 */
	private final Flowable<com.alvavia.usurvey.view.components.stats.latency.DeviceLatencyStatsModel> latencyStats;

	private final LiveData<com.alvavia.usurvey.view.components.stats.latency.DeviceLatencyStatsModel> latencyStatsData;

	private final LiveData<com.alvavia.usurvey.view.components.stats.latency.DeviceLatencyStatsModel> expandedLatencyStatsData;

	private final Flowable<Text> primaryValue;

	private final Flowable<Text> signalQuality;

	private final Flowable<com.alvavia.usurvey.view.resources.Image> subheaderIcon;

	private final Flowable<Text> subheaderSubtitle;

	private final Flowable<Text> subheaderDevice;

	private final Flowable<ObsaTixSubheaderModel> subheader;

	private final LiveData<ObsaTixSubheaderModel> subheaderData;

	private final LiveData<ObsaTixSubheaderModel> expandedSubheaderData;

	private final LiveData<com.alvavia.usurvey.view.components.tabs.header.SectionHeader> placesHeaderData;

	private final LiveData<List<com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places.list.PlaceListItem>> placesData;

	/**
	 * The latest connection history entry wrapped in an Optional, shared by the header title and
	 * by the once-per-second time text.
	 */
	private final Flowable<libs.shared.rx.core.data.Optional<Timestamped<com.alvavia.usurvey.model.wifi.connection.ConnectionRecord.Entry>>> latestConnectionEvent;

	private final LiveData<com.alvavia.usurvey.view.components.tabs.header.SectionHeader> connectionChangesHeaderData;

	private final LiveData<Text> connectionEventTimeData;

	private final LiveData<List<com.alvavia.usurvey.ui.app.wireless.common.ap.list.ConnectionListItem>> connectionHistoryData;

	private final LiveData<ObsaTix.MainContentType> mainContentTypeData;

	private final LiveData<com.alvavia.usurvey.view.components.tabs.TabsModel<ObsaTix.MainContentType>> mainContentTabsData;

	private final LiveData<com.alvavia.usurvey.view.components.floorplan.enable.model.FloorplanAvailabilityModel> floorplanAvailabilityData;

	private final LiveData<Boolean> floorplanResumedData;

	private final LiveData<com.alvavia.usurvey.view.components.toolbar.Toolbar.Model<ObsaTix.ObsaTixAction>> floorplanActionBarData;

	private final LiveData<Boolean> mainContentExpandedData;

	private final LiveData<com.alvavia.usurvey.view.components.tracking.TrackingStatusModel> trackingStatusData;

	private final LiveData<com.alvavia.usurvey.view.components.content.ContentSwitchModel> contentSwitchData;

	private final LiveData<Text> mainContentTitleData;

	static {
		// Eight references, one per lifecycle-bound delegate. Slots 1 and 2 both carry the name
		// speedtest but are distinct objects used by different bindings.
		KProperty[] properties = new KProperty[8];
		PropertyReference0Impl keepScreenOn = new PropertyReference0Impl(ObsaTixVM.class, "keepScreenOnWhileStarted", "<v#0>", 0);
		Reflection.property0(keepScreenOn);
		properties[0] = keepScreenOn;
		PropertyReference0Impl speedtest = new PropertyReference0Impl(ObsaTixVM.class, "speedtest", "<v#1>", 0);
		Reflection.property0(speedtest);
		properties[1] = speedtest;
		PropertyReference0Impl latencySpeedtest = new PropertyReference0Impl(ObsaTixVM.class, "speedtest", "<v#2>", 0);
		Reflection.property0(latencySpeedtest);
		properties[2] = latencySpeedtest;
		PropertyReference0Impl disableScanning = new PropertyReference0Impl(ObsaTixVM.class, "disableScanning", "<v#3>", 0);
		Reflection.property0(disableScanning);
		properties[3] = disableScanning;
		PropertyReference0Impl showTutorial = new PropertyReference0Impl(ObsaTixVM.class, "showTutorial", "<v#4>", 0);
		Reflection.property0(showTutorial);
		properties[4] = showTutorial;
		PropertyReference0Impl report = new PropertyReference0Impl(ObsaTixVM.class, "report", "<v#5>", 0);
		Reflection.property0(report);
		properties[5] = report;
		PropertyReference0Impl positionChange = new PropertyReference0Impl(ObsaTixVM.class, "positionChangeWhileResumed", "<v#6>", 0);
		Reflection.property0(positionChange);
		properties[6] = positionChange;
		PropertyReference0Impl vibration = new PropertyReference0Impl(ObsaTixVM.class, "vibrationOnErrorStream", "<v#7>", 0);
		Reflection.property0(vibration);
		properties[7] = vibration;
		delegatedProperties = properties;
	}

	/**
	 * Stores the collaborators and builds every derived stream. DeviceManager, DiscoveryManager,
	 * DeviceStatistics and ChartOperator are used only while building streams and are not kept in
	 * fields. No subscription happens here, because refCount and LiveDataReactiveStreams connect
	 * only when observed.
	 */
	public ObsaTixVM(Context applicationContext, com.alvavia.usurvey.model.wifi.connection.WifiConnection wifiConnection, com.alvavia.usurvey.model.ui.state.UiStateManager uiStateManager, com.alvavia.usurvey.model.wifi.scan.WifiScanner wifiScanner, com.alvavia.usurvey.model.device.DeviceManager deviceManager, com.alvavia.usurvey.model.discovery.DiscoveryManager discoveryManager, com.alvavia.usurvey.ui.arch.routing.ViewRouter viewRouter, com.alvavia.usurvey.model.speedtest.infinite.InfiniteSpeedtest infiniteSpeedtest, LatencyOperator latencyOperator, com.alvavia.usurvey.model.device.DeviceStatistics deviceStatistics, final ChartOperator chartOperator, com.alvavia.usurvey.model.speedtest.app2app.server.App2AppSpeedtestServer app2AppSpeedtestServer, com.alvavia.usurvey.model.places.PlacesManager placesManager, com.alvavia.usurvey.model.system.permissions.PermissionsManager permissionsManager, PackageManager packageManager, com.alvavia.usurvey.model.system.vibration.HapticVibrator vibrator, com.alvavia.usurvey.analytics.Analytics analytics) {
		super();
		this.context = applicationContext;
		this.wifiConnection = wifiConnection;
		this.uiStateManager = uiStateManager;
		this.wifiScanner = wifiScanner;
		this.viewRouter = viewRouter;
		this.infiniteSpeedtest = infiniteSpeedtest;
		this.latencyOperator = latencyOperator;
		this.app2AppSpeedtestServer = app2AppSpeedtestServer;
		this.placesManager = placesManager;
		this.permissionsManager = permissionsManager;
		this.packageManager = packageManager;
		this.vibrator = vibrator;
		this.analytics = analytics;
		// These defaults guarantee getValue() is never null. The toggles and onSaveState unbox the
		// value directly.
		this.placesExpandedProcessor = BehaviorProcessor.createDefault(Boolean.FALSE);
		this.mainContentTypeProcessor = BehaviorProcessor.createDefault(ObsaTix.MainContentType.CHART);
		this.mainContentExpandedProcessor = BehaviorProcessor.createDefault(Boolean.TRUE);
		this.floorplanSessionArStateProcessor = BehaviorProcessor.createDefault((libs.shared.floorplan.ar.core.ArSessionState) libs.shared.floorplan.ar.core.ArSessionState.Idle.INSTANCE);
		this.floorplanTrackingArStateProcessor = BehaviorProcessor.createDefault((libs.shared.floorplan.ar.core.SessionTrackingState) libs.shared.floorplan.ar.core.SessionTrackingState.Stopped.INSTANCE);
		libs.shared.floorplan.view.export.FloorplanRenderer floorplanRenderer = new libs.shared.floorplan.view.export.FloorplanRenderer();
		// Position markers are 30 dp, converted to pixels for the device density before the
		// renderer is handed to the controller.
		floorplanRenderer.setMarkerSize(com.alvavia.usurvey.view.resources.Dimensions.toPx(new com.alvavia.usurvey.view.resources.Size.Dp(30), applicationContext));
		this.floorplanController = new com.alvavia.usurvey.ui.wireless.obsatix.floorplan.FloorplanController(applicationContext, floorplanRenderer);
		// Emissions move from the caller's thread to the computation scheduler. Repeated values
		// are dropped, and the last value is replayed to late subscribers while at least one is
		// connected.
		this.placesExpanded = this.placesExpandedProcessor.observeOn(Schedulers.computation()).distinctUntilChanged().replay(1).refCount();
		this.mainContentTypeStream = this.mainContentTypeProcessor.observeOn(Schedulers.computation()).distinctUntilChanged().replay(1).refCount();
		this.mainContentExpanded = this.mainContentExpandedProcessor.observeOn(Schedulers.computation()).distinctUntilChanged().replay(1).refCount();
		this.storedSection = uiStateManager.getObsaTixState().map(SelectedSectionMapper.INSTANCE).distinctUntilChanged().replay(1).refCount();
		// A single fixed list of three sections in this order. Both section validation and the tab
		// model read this list.
		this.sections = Flowable.just(CollectionsKt.listOf(new ObsaTix.ObsaTixSection[]{ObsaTix.ObsaTixSection.SIGNAL, ObsaTix.ObsaTixSection.THROUGHPUT, ObsaTix.ObsaTixSection.LATENCY})).distinctUntilChanged().replay(1).refCount();
		Flowables flowables = Flowables.INSTANCE;
		// combineLatest waits until both the stored section and the list have emitted.
		// SectionValidator then reduces the pair to one section, and repeats are dropped.
		Flowable validSection = flowables.combineLatest(this.storedSection, this.sections).map(SectionValidator.INSTANCE).distinctUntilChanged();
		this.currentSection = libs.shared.rx.core.operators.FlowableOps.withCompletable(validSection, new Function1<ObsaTix.ObsaTixSection, Completable>() {
			@Override
			public Completable invoke(final ObsaTix.ObsaTixSection selected) {
				// The validated section is written back into UI state. If this produces the same
				// section again, storedSection's distinctUntilChanged stops it from looping.
				Completable stateUpdate = ObsaTixVM.this.uiStateManager.updateObsaTixState(new SectionStateUpdater(selected));
				Completable floorplanUpdate = Completable.create(new CompletableOnSubscribe() {
					@Override
					public void subscribe(CompletableEmitter it) {
						ObsaTixVM.this.getAdapter().setSection(selected);
						it.onComplete();
					}
				});
				// UI state is updated first. The floorplan controller receives the section only
				// after that write completes.
				return stateUpdate.andThen(floorplanUpdate);
			}
		}).replay(1).refCount();
		this.placesCount = placesManager.getPlaces().map(PlacesCountMapper.INSTANCE).distinctUntilChanged().replay(1).refCount();
		libs.shared.floorplan.ar.core.ArCoreAvailability.Companion arCoreCompanion = libs.shared.floorplan.ar.core.ArCoreAvailability.Companion;
		// Availability is requested with defaults for every argument after the context, then
		// passed through ArCoreAvailableCheck.
		Flowable availability = libs.shared.floorplan.ar.core.ArCoreAvailability.Companion.availability$default(arCoreCompanion, applicationContext, 0L, 2, null).y1(ArCoreAvailableCheck.INSTANCE);
		this.arCoreAvailability = LoadableOps.asLoadable(availability).replay(1).refCount();
		Single cameraFeature = Single.create(new SingleOnSubscribe() {
			@Override
			public void subscribe(SingleEmitter it) {
				try {
					// The feature query runs inside Single.create so any exception from
					// PackageManager reaches subscribers as onError instead of being thrown.
					it.onSuccess(ObsaTixVM.this.packageManager.hasSystemFeature("android.hardware.camera"));
				} catch (Throwable error) {
					it.onError(error);
				}
			}
		});
		// subscribeOn moves the one-time feature query to the computation scheduler. replay(1)
		// keeps its single result for later subscribers while connected.
		this.cameraAvailable = cameraFeature.toFlowable().subscribeOn(Schedulers.computation()).replay(1).refCount();
		Observable<Set<com.alvavia.usurvey.model.system.permissions.PermissionsManager.Permission>> grantedPermissions = permissionsManager.getGrantedPermissions();
		BackpressureStrategy latest = BackpressureStrategy.LATEST;
		// The permission Observable has no backpressure. With LATEST, only the newest permission
		// set is held if downstream lags, and distinctUntilChanged emits only real changes in the
		// camera flag.
		this.cameraPermissionGranted = grantedPermissions.toFlowable(latest).map(CameraPermissionGrantedMapper.INSTANCE).distinctUntilChanged().replay(1).refCount();
		// combineLatest emits nothing until all three inputs have produced a value. Until the
		// camera check completes, floorplanAvailability stays silent.
		this.floorplanAvailability = flowables.combineLatest(this.arCoreAvailability, this.cameraAvailable, this.cameraPermissionGranted).map(FloorplanAvailabilityCombiner.INSTANCE).replay(1).refCount();
		this.floorplanResumed = flowables.combineLatest(this.mainContentTypeStream, this.floorplanAvailability).map(FloorplanEnabledMapper.INSTANCE).distinctUntilChanged().doOnNext(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean enabled) {
				if (enabled) {
					// Analytics are tracked only for true. If refCount drops to zero and a new
					// subscriber reconnects, the first true is tracked again.
					ObsaTixVM.this.analytics.track(new com.alvavia.usurvey.analytics.events.ObsaTixEvents.FloorplanEnabled());
				}
			}
		}).replay(1).refCount();
		this.floorplanSessionArState = this.floorplanSessionArStateProcessor.subscribeOn(Schedulers.computation()).distinctUntilChanged().replay(1).refCount();
		// Tracking states pass through TrackingStateGate before being deduplicated and shared.
		this.floorplanTrackingStateStream = this.floorplanTrackingArStateProcessor.a1(TrackingStateGate.INSTANCE).subscribeOn(Schedulers.computation()).distinctUntilChanged().replay(1).refCount();
		// Frames from FloorplanStateSource go into Flowable.create with the LATEST strategy. Fast
		// frames collapse to the newest one, and equal snapshots are then dropped.
		this.floorplanState = Flowable.create(new FloorplanStateSource<>(this), latest).distinctUntilChanged().observeOn(Schedulers.computation()).replay(1).refCount();
		this.floorplanPositionStream = this.floorplanState.map(new Function<FloorplanState, PointF>() {
			@Override
			public PointF apply(FloorplanState it) {
				// A fresh PointF is built from the controller's current position. PointF equality
				// compares x and y, so a change at (12.0, 4.5) followed by another at (12.0, 4.5)
				// yields one point.
				return new PointF(ObsaTixVM.this.getAdapter().getCurrentPosition().x, ObsaTixVM.this.getAdapter().getCurrentPosition().y);
			}
		}).distinctUntilChanged().replay(1).refCount();
		// The toolbar is static: a title and two always-visible actions, Info first and AddPlace
		// second. Clicks come back as ActionBar requests handled in bindActionBarRequests.
		Text.Resource title = new Text.Resource(com.alvavia.usurvey.R.string.signal_mapper, false, 2, null);
		com.alvavia.usurvey.view.components.toolbar.ToolbarActions.Item[] actions = new com.alvavia.usurvey.view.components.toolbar.ToolbarActions.Item[2];
		ObsaTix.ObsaTixAction.ActionBar.Info infoRequest = ObsaTix.ObsaTixAction.ActionBar.Info.INSTANCE;
		Text.Resource infoTitle = new Text.Resource(com.alvavia.usurvey.R.string.feature_description, false, 2, null);
		com.alvavia.usurvey.view.resources.Image.Res infoIcon = new com.alvavia.usurvey.view.resources.Image.Res(com.alvavia.usurvey.R.drawable.ic_info_24, false, null, 6, null);
		com.alvavia.usurvey.view.components.toolbar.ActionVisibility visibility = com.alvavia.usurvey.view.components.toolbar.ActionVisibility.ALWAYS;
		actions[0] = new com.alvavia.usurvey.view.components.toolbar.ToolbarActions.Item<>(infoTitle, infoIcon, false, visibility, infoRequest, 4, null);
		ObsaTix.ObsaTixAction.ActionBar.AddPlace addPlaceRequest = ObsaTix.ObsaTixAction.ActionBar.AddPlace.INSTANCE;
		Text.Resource addPlaceTitle = new Text.Resource(com.alvavia.usurvey.R.string.places_add_title, false, 2, null);
		com.alvavia.usurvey.view.resources.Image.Res addPlaceIcon = new com.alvavia.usurvey.view.resources.Image.Res(com.alvavia.usurvey.R.drawable.ic_add_24, false, null, 6, null);
		actions[1] = new com.alvavia.usurvey.view.components.toolbar.ToolbarActions.Item<>(addPlaceTitle, addPlaceIcon, false, visibility, addPlaceRequest, 4, null);
		List actionList = CollectionsKt.listOf(actions);
		// A one-item stream. The LiveData receives this model once and keeps it.
		Flowable actionBar = Flowable.just(new com.alvavia.usurvey.view.components.toolbar.Toolbar.Model<>(title, actionList));
		this.actionBarData = LiveDataReactiveStreams.fromPublisher(actionBar);
		Flowable sectionSelection = flowables.combineLatest(this.sections, this.currentSection).map(SectionSelectionMapper.INSTANCE).distinctUntilChanged();
		this.sectionsData = LiveDataReactiveStreams.fromPublisher(sectionSelection);
		Flowable speedtestState = this.infiniteSpeedtest.getState().map(SpeedtestStateMapper.INSTANCE).distinctUntilChanged();
		// Pairs the current section with the deduplicated speedtest state. DeviceStateMapper turns
		// each pair into the control model returned by getSummary.
		Flowable speedtestControl = flowables.combineLatest(this.currentSection, speedtestState).map(DeviceStateMapper.INSTANCE);
		this.speedtestControlData = LiveDataReactiveStreams.fromPublisher(speedtestControl);
		Flowable wifiStats = deviceStatistics.getWirelessStats().map(new Function<com.alvavia.usurvey.model.device.WirelessStats, com.alvavia.usurvey.view.components.stats.wifi.WifiStatsModel>() {
			@Override
			public com.alvavia.usurvey.view.components.stats.wifi.WifiStatsModel apply(com.alvavia.usurvey.model.device.WirelessStats wifiStats) {
				// The Visible model needs all four inputs to be present: signal, channel, signal
				// average and a non-null quality text. For example, a signal with a null channel
				// yields Hidden.
				if (wifiStats.getSignal() != null && wifiStats.getChannel() != null) {
					com.alvavia.usurvey.units.SignalAverage signalAverage = wifiStats.getSignalAverage();
					// This quality format call only tests for null. Its result is discarded, and
					// the same text is formatted again below.
					if ((signalAverage != null ? com.alvavia.usurvey.view.format.signal.SignalQualityFormatter.INSTANCE.format(signalAverage) : null) != null) {
						Text signal = ObsaTixVM.this.textWithUnitsColored(wifiStats.getSignal());
						Text channel = com.alvavia.usurvey.ui.app.wireless.common.ChannelFormatKt.format(wifiStats.getChannel());
						Text quality = com.alvavia.usurvey.view.format.signal.SignalQualityFormatter.INSTANCE.format(wifiStats.getSignalAverage());
						return new com.alvavia.usurvey.view.components.stats.wifi.WifiStatsModel.Visible(signal, channel, quality);
					}
				}
				return com.alvavia.usurvey.view.components.stats.wifi.WifiStatsModel.Hidden.INSTANCE;
			}
		});
		this.wifiStatsData = LiveDataReactiveStreams.fromPublisher(wifiStats);
		// The content type selects the chart stream. In FLOORPLAN mode the inner stream is empty,
		// so the LiveData keeps its last chart model instead of clearing it.
		Flowable chart = this.mainContentTypeStream.switchMap(new Function<ObsaTix.MainContentType, Publisher<? extends com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTixChartModel>>() {
			@Override
			public Publisher<? extends com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTixChartModel> apply(ObsaTix.MainContentType type) {
				return type == ObsaTix.MainContentType.CHART
						? ObsaTixVM.this.currentSection.switchMap(new Function<ObsaTix.ObsaTixSection, Publisher<? extends com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTixChartModel>>() {
					@Override
					public Publisher<? extends com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTixChartModel> apply(ObsaTix.ObsaTixSection section) {
						Flowable sectionChart;
						// switchMap cancels the previous section's chart when the section changes.
						// Only one chart source is subscribed at a time.
						switch (section) {
							case SIGNAL:
								sectionChart = chartOperator.getSignalChart();
								break;
							case THROUGHPUT:
								sectionChart = chartOperator.getThroughputChart();
								break;
							case LATENCY:
								sectionChart = chartOperator.getLatencyChart();
								break;
							default:
								// An unmatched section throws here, which terminates the chart
								// stream with an error.
								throw new NoWhenBranchMatchedException();
						}
						return sectionChart;
					}
				}) : Flowable.empty();
			}
		});
		this.chartData = LiveDataReactiveStreams.fromPublisher(chart);
		// Latency stats are recomputed when the section, the current latency or the latency
		// history changes. Nothing is emitted until all three have produced a value.
		Flowable latencyCombined = Flowable.combineLatest(this.currentSection, this.latencyOperator.getCurrentLatency(), this.latencyOperator.getLatencyHistory(), new ObsaTixCombiner<>());
		this.latencyStats = latencyCombined.replay(1).refCount();
		this.latencyStatsData = LiveDataReactiveStreams.fromPublisher(this.latencyStats);
		Flowable expandedLatencyStats = this.mainContentExpanded.switchMap(new Function<Boolean, Publisher<? extends com.alvavia.usurvey.view.components.stats.latency.DeviceLatencyStatsModel>>() {
			@Override
			public Publisher<? extends com.alvavia.usurvey.view.components.stats.latency.DeviceLatencyStatsModel> apply(Boolean expanded) {
				Flowable stats;
				if (expanded) {
					stats = ObsaTixVM.this.latencyStats;
				} else {
					// While collapsed, the expanded stats show Unavailable. The shared
					// latencyStats is unsubscribed from this path until the content is expanded
					// again.
					stats = Flowable.just(com.alvavia.usurvey.view.components.stats.latency.DeviceLatencyStatsModel.Unavailable.INSTANCE);
				}
				return stats;
			}
		}).distinctUntilChanged();
		this.expandedLatencyStatsData = LiveDataReactiveStreams.fromPublisher(expandedLatencyStats);
		// The value shown per section: the connected signal for SIGNAL, the speedtest state for
		// THROUGHPUT and the latency for LATENCY. Each comes from a different source, swapped in
		// by switchMap.
		this.primaryValue = this.currentSection.switchMap(new Function<ObsaTix.ObsaTixSection, Publisher<? extends Text>>() {
			@Override
			public Publisher<? extends Text> apply(ObsaTix.ObsaTixSection section) {
				Flowable value;
				switch (section) {
					case SIGNAL:
						value = ObsaTixVM.this.wifiConnection.getConnectionState().map(new Function<com.alvavia.usurvey.model.wifi.connection.ConnectionState, Text>() {
							@Override
							public Text apply(com.alvavia.usurvey.model.wifi.connection.ConnectionState state) {
								Text text;
								if (state instanceof com.alvavia.usurvey.model.wifi.connection.ConnectionState.Connected) {
									com.alvavia.usurvey.signal.SignalStrength signal = ((com.alvavia.usurvey.model.wifi.connection.ConnectionState.Connected) state).getSignal();
									if (signal != null) {
										// The signal is formatted at 18 sp with the large unit
										// size. If the formatter returns null, the code falls
										// through to Hidden, just as when the signal itself is
										// null.
										text = UnitFormatter.DefaultImpls.textWithUnits$default(ObsaTixVM.this, signal, new com.alvavia.usurvey.view.resources.Size.Sp(18), com.alvavia.usurvey.view.theme.TextSizes.INSTANCE.getUnitSizeLarge(), null, 4, null);
										if (text != null) {
											return text;
										}
									}
									text = Text.Hidden.INSTANCE;
								} else {
									// Only Connected and Disconnected are handled. Any other
									// ConnectionState ends this stream with
									// NoWhenBranchMatchedException.
									if (!(state instanceof com.alvavia.usurvey.model.wifi.connection.ConnectionState.Disconnected)) {
										throw new NoWhenBranchMatchedException();
									}
									text = Text.Hidden.INSTANCE;
								}
								return text;
							}
						});
						break;
					case THROUGHPUT:
						value = ObsaTixVM.this.infiniteSpeedtest.getState().map(ThroughputMapper.INSTANCE);
						break;
					case LATENCY:
						value = ObsaTixVM.this.latencyOperator.getLatency().map(LatencyMapper.INSTANCE);
						break;
					default:
						throw new NoWhenBranchMatchedException();
				}
				return value;
			}
		}).distinctUntilChanged().replay(1).refCount();
		// A quality text exists only for SIGNAL while connected with a signal. The THROUGHPUT and
		// LATENCY sections show a constant Hidden.
		this.signalQuality = this.currentSection.switchMap(new Function<ObsaTix.ObsaTixSection, Publisher<? extends Text>>() {
			@Override
			public Publisher<? extends Text> apply(ObsaTix.ObsaTixSection section) {
				Flowable quality;
				switch (section) {
					case SIGNAL:
						quality = ObsaTixVM.this.wifiConnection.getConnectionState().map(new Function<com.alvavia.usurvey.model.wifi.connection.ConnectionState, Text>() {
							@Override
							public Text apply(com.alvavia.usurvey.model.wifi.connection.ConnectionState state) {
								Text text;
								if (state instanceof com.alvavia.usurvey.model.wifi.connection.ConnectionState.Connected) {
									com.alvavia.usurvey.signal.SignalStrength signal = ((com.alvavia.usurvey.model.wifi.connection.ConnectionState.Connected) state).getSignal();
									if (signal != null) {
										text = ObsaTixVM.this.quality(signal);
										if (text != null) {
											return text;
										}
									}
									text = Text.Hidden.INSTANCE;
								} else {
									if (!(state instanceof com.alvavia.usurvey.model.wifi.connection.ConnectionState.Disconnected)) {
										throw new NoWhenBranchMatchedException();
									}
									text = Text.Hidden.INSTANCE;
								}
								return text;
							}
						});
						break;
					case THROUGHPUT:
					case LATENCY:
						quality = Flowable.just(Text.Hidden.INSTANCE);
						break;
					default:
						throw new NoWhenBranchMatchedException();
				}
				return quality;
			}
		}).distinctUntilChanged().replay(1).refCount();
		Flowable connectionState = this.wifiConnection.getConnectionState();
		Flowable discoveredDevices = discoveryManager.getDevices();
		Flowable expandedDiscovery = this.mainContentExpanded.map(DiscoveryMapper.INSTANCE);
		// The subheader icon is computed by DiscoveryCombiner from the connection state, the
		// discovered devices and the expanded flag mapped by DiscoveryMapper.
		Flowable icon = Flowable.combineLatest(connectionState, discoveredDevices, expandedDiscovery, new DiscoveryCombiner<>());
		this.subheaderIcon = icon.distinctUntilChanged().replay(1).refCount();
		this.subheaderSubtitle = this.wifiConnection.getConnectionState().map(ConnectionTitleStateMapper.INSTANCE).distinctUntilChanged().replay(1).refCount();
		// Device naming combines the connection state with both device sources, so a change in
		// either device list can change the displayed name.
		Flowable device = Flowable.combineLatest(this.wifiConnection.getConnectionState(), discoveryManager.getDevices(), deviceManager.getDevices(), new DeviceTitleCombiner<>());
		this.subheaderDevice = device.distinctUntilChanged().replay(1).refCount();
		// The subheader waits for all five parts. Until primaryValue and signalQuality have
		// emitted for the current section, the view gets no subheader model.
		Flowable subheaderModel = Flowable.combineLatest(this.subheaderIcon, this.subheaderSubtitle, this.subheaderDevice, this.primaryValue, this.signalQuality, new ViewStateCombiner<>());
		this.subheader = subheaderModel.distinctUntilChanged().replay(1).refCount();
		this.subheaderData = LiveDataReactiveStreams.fromPublisher(this.subheader);
		// Collapsed content shows a Hidden subheader. Expanding re-subscribes to the shared
		// subheader, which replays its last model immediately.
		Flowable expandedSubheader = this.mainContentExpanded.switchMap(new Function<Boolean, Publisher<? extends ObsaTixSubheaderModel>>() {
			@Override
			public Publisher<? extends ObsaTixSubheaderModel> apply(Boolean expanded) {
				Flowable model;
				if (expanded) {
					model = ObsaTixVM.this.subheader;
				} else {
					model = Flowable.just(ObsaTixSubheaderModel.Hidden.INSTANCE);
				}
				return model;
			}
		}).distinctUntilChanged();
		this.expandedSubheaderData = LiveDataReactiveStreams.fromPublisher(expandedSubheader);
		// The places header depends on the place count and the expanded flag. It can change
		// without the place list changing.
		Flowable placesHeader = flowables.combineLatest(this.placesCount, this.placesExpanded).map(PlacesHeaderMapper.INSTANCE).distinctUntilChanged();
		this.placesHeaderData = LiveDataReactiveStreams.fromPublisher(placesHeader);
		Flowable places = Flowable.combineLatest(this.placesManager.getPlaces(), this.placesExpanded, new BiFunction() {
			@Override
			public Object apply(Object t1, Object t2) {
				boolean expanded = (Boolean) t2;
				Iterable placeList = (List) t1;
				List items;
				// Collapsed mode emits an empty list instead of building items. This list has no
				// distinctUntilChanged, so every places or flag emission reaches the LiveData.
				if (expanded) {
					items = new ArrayList<>();
					int index = 0;
					for (Object item : placeList) {
						int nextIndex = index + 1;
						// The index overflows to a negative value only after Integer.MAX_VALUE
						// items. At that point the collection helper raises the standard overflow
						// error.
						if (index < 0) {
							CollectionsKt.throwIndexOverflow();
							throw null;
						}
						com.alvavia.usurvey.model.places.Place place = (com.alvavia.usurvey.model.places.Place) item;
						// A divider precedes every place except the first and carries that place's
						// id. Three places give Place, Divider, Place, Divider, Place.
						if (index != 0) {
							items.add(new com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places.list.PlaceListItem.Divider(place.getId()));
						}
						String id = place.getId();
						Text.Plain name = new Text.Plain(place.getName(), false, 2, null);
						String networkName = place.getNetworkName();
						com.alvavia.usurvey.net.MacAddress bssid = place.getBssid();
						String bssidText;
						if (bssid != null) {
							bssidText = bssid.format(":");
						} else {
							bssidText = null;
						}
						// With both a network name and a BSSID, a single Formatted text holds the
						// two strings back to back, and AddressSpanFormatter receives both parts.
						// With only one, it is plain text; with neither, Hidden.
						Text network = networkName != null && bssidText != null
								? new Text.Formatted(networkName + bssidText, false, new AddressSpanFormatter(networkName, bssidText), 2, null)
								: networkName != null ? new Text.Plain(networkName, false, 2, null)
								: bssidText != null ? new Text.Plain(bssidText, false, 2, null)
								: Text.Hidden.INSTANCE;
						com.alvavia.usurvey.units.Signal placeSignal = place.getSignal();
						Text signalText;
						signal: {
							if (placeSignal != null) {
								ObsaTixVM vm = ObsaTixVM.this;
								com.alvavia.usurvey.view.theme.TextSizes sizes = com.alvavia.usurvey.view.theme.TextSizes.INSTANCE;
								signalText = UnitFormatter.DefaultImpls.textWithUnits$default(vm, placeSignal, sizes.getValueSizeSmall(), sizes.getUnitSizeSmall(), null, 4, null);
								if (signalText != null) {
									break signal;
								}
							}
							// A missing signal and a formatter that returns null both end in the
							// same no-data text.
							signalText = new Text.Resource(com.alvavia.usurvey.R.string.no_data, false, 2, null);
						}
						com.alvavia.usurvey.units.Throughput throughput = place.getThroughput();
						Text throughputText;
						if (throughput == null || (throughputText = com.alvavia.usurvey.view.speedtest.format.ThroughputFormatKt.toText$default(throughput, null, null, 0, 3, null)) == null) {
							throughputText = Text.Hidden.INSTANCE;
						}
						com.alvavia.usurvey.units.Signal indicatorSignal = place.getSignal();
						if (indicatorSignal == null) {
							// The row's signal indicator never receives null. A place without a
							// signal is drawn with SignalStrength.NONE.
							indicatorSignal = com.alvavia.usurvey.signal.SignalStrength.Companion.NONE;
						}
						items.add(new com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places.list.PlaceListItem.Place(id, name, network, signalText, throughputText, indicatorSignal));
						index = nextIndex;
					}
				} else {
					items = CollectionsKt.emptyList();
				}
				return items;
			}
		});
		this.placesData = LiveDataReactiveStreams.fromPublisher(places);
		Flowable connectionEvents = this.wifiConnection.getConnectionHistory().map(LatestConnectionEventMapper.INSTANCE);
		Flowable connectionEventsCast = connectionEvents.cast(libs.shared.rx.core.data.Optional.class);
		// replay(1).refCount() lets the header and the ticking time text share one history mapping
		// instead of each mapping the history separately.
		this.latestConnectionEvent = connectionEventsCast.replay(1).refCount();
		// The default title is emitted before any history arrives. It then passes through
		// ConnectionEventIdentityMapper like every later title, so duplicates are dropped
		// uniformly.
		Flowable connectionChangesHeader = this.latestConnectionEvent.map(ConnectionEventTitleMapper.INSTANCE)
				.startWith(new Text.Resource(com.alvavia.usurvey.R.string.signal_mapper_connection_changes_title_default, false, 2, null))
				.map(ConnectionEventIdentityMapper.INSTANCE).distinctUntilChanged();
		this.connectionChangesHeaderData = LiveDataReactiveStreams.fromPublisher(connectionChangesHeader);
		// A tick every second, starting at once, makes ConnectionEventTimeCombiner re-render the
		// time text so it can advance. distinctUntilChanged then suppresses ticks that leave the
		// text unchanged.
		Flowable ticks = Flowable.interval(0L, 1L, TimeUnit.SECONDS);
		Flowable eventTime = Flowable.combineLatest(ticks, this.latestConnectionEvent, new ConnectionEventTimeCombiner<>());
		// Hidden is emitted first so the LiveData has a value before both the first tick and the
		// first event are available.
		Flowable eventTimeText = eventTime.startWith(Text.Hidden.INSTANCE).distinctUntilChanged();
		this.connectionEventTimeData = LiveDataReactiveStreams.fromPublisher(eventTimeText);
		Flowable connectionHistory = Flowable.combineLatest(this.wifiConnection.getConnectionHistory(), discoveryManager.getDevices(), deviceManager.getDevices(), new Function3() {
			@Override
			public Object apply(Object t1, Object t2, Object t3) {
				com.alvavia.usurvey.net.NetworkDevices devices = (com.alvavia.usurvey.net.NetworkDevices) t3;
				com.alvavia.usurvey.net.NetworkDevices discovered = (com.alvavia.usurvey.net.NetworkDevices) t2;
				Iterable history = (List) t1;
				List items = new ArrayList<>();
				// Each row is inserted at the front, and from the second row on a header with that
				// row's group title goes right after it. Rows A, B, C in that order give C, header
				// C, B, header B, A.
				for (Timestamped entry : (Iterable<Timestamped>) history) {
					com.alvavia.usurvey.model.wifi.connection.ConnectionRecord record = (com.alvavia.usurvey.model.wifi.connection.ConnectionRecord) entry.getValue();
					com.alvavia.usurvey.ui.app.wireless.common.ap.ApRow row = ObsaTixVM.this.apRow(new WifiItemFormatter.Params(record, discovered, devices));
					// Records for which apRow returns null add nothing, and they do not trigger a
					// header either.
					if (row != null) {
						items.add(0, new com.alvavia.usurvey.ui.app.wireless.common.ap.list.ConnectionListItem.Row(row));
						if (items.size() > 1) {
							items.add(1, new com.alvavia.usurvey.ui.app.wireless.common.ap.list.ConnectionListItem.Header(row.getGroupTitle()));
						}
					}
				}
				// An empty or fully filtered history still yields one Empty item, so the list is
				// never blank.
				if (items.isEmpty()) {
					items.add(com.alvavia.usurvey.ui.app.wireless.common.ap.list.ConnectionListItem.Empty.INSTANCE);
				}
				return items;
			}
		});
		Flowable distinctHistory = connectionHistory.distinctUntilChanged();
		this.connectionHistoryData = LiveDataReactiveStreams.fromPublisher(distinctHistory);
		this.mainContentTypeData = LiveDataReactiveStreams.fromPublisher(this.mainContentTypeStream);
		// The tabs start as Empty until both the AR availability and the content type are known. A
		// pending AR check therefore does not leave the LiveData without a value.
		Flowable mainContentTabs = flowables.combineLatest(this.arCoreAvailability, this.mainContentTypeStream).map(MainContentTabsMapper.INSTANCE).startWith(new com.alvavia.usurvey.view.components.tabs.TabsModel.Empty<>()).distinctUntilChanged();
		this.mainContentTabsData = LiveDataReactiveStreams.fromPublisher(mainContentTabs);
		Flowable floorplanAvailabilityModel = this.floorplanAvailability.map(FloorplanAvailabilityMapper.INSTANCE).distinctUntilChanged();
		this.floorplanAvailabilityData = LiveDataReactiveStreams.fromPublisher(floorplanAvailabilityModel);
		this.floorplanResumedData = LiveDataReactiveStreams.fromPublisher(this.floorplanResumed);
		// The floorplan toolbar model follows floorplanResumed through FloorplanResumedMapper and
		// is deduplicated.
		Flowable floorplanActionBar = this.floorplanResumed.map(FloorplanResumedMapper.INSTANCE).distinctUntilChanged();
		this.floorplanActionBarData = LiveDataReactiveStreams.fromPublisher(floorplanActionBar);
		this.mainContentExpandedData = LiveDataReactiveStreams.fromPublisher(this.mainContentExpanded);
		// The three floorplan states are combined and switched through TrackingStateMapper. Each
		// new combination cancels whatever stream the previous one produced.
		Flowable trackingStatus = flowables.combineLatest(this.floorplanResumed, this.floorplanSessionArState, this.floorplanTrackingStateStream).switchMap(TrackingStateMapper.INSTANCE).distinctUntilChanged();
		this.trackingStatusData = LiveDataReactiveStreams.fromPublisher(trackingStatus);
		Flowable contentSwitch = this.mainContentTypeStream.map(MainContentTypeMapper.INSTANCE).distinctUntilChanged();
		this.contentSwitchData = LiveDataReactiveStreams.fromPublisher(contentSwitch);
		Flowable mainContentTitle = flowables.combineLatest(this.currentSection, this.mainContentTypeStream)
				.switchMap(new Function<Pair<? extends ObsaTix.ObsaTixSection, ? extends ObsaTix.MainContentType>, Publisher<? extends Text>>() {
			@Override
			public Publisher<? extends Text> apply(Pair<? extends ObsaTix.ObsaTixSection, ? extends ObsaTix.MainContentType> pair) {
				ObsaTix.ObsaTixSection section = pair.component1();
				ObsaTix.MainContentType type = pair.component2();
				Flowable titleText;
				// The title depends on both inputs. LATENCY in chart mode shows the target name
				// and address, SIGNAL and THROUGHPUT in chart mode show Hidden, and floorplan mode
				// derives the title from the floorplan state.
				switch (type) {
					case CHART:
						switch (section) {
							case LATENCY:
								titleText = Flowable.combineLatest(ObsaTixVM.this.latencyOperator.getTargetName(), ObsaTixVM.this.latencyOperator.getTargetAddress(), new LatencyHeaderCombiner<>());
								return titleText;
							case SIGNAL:
							case THROUGHPUT:
								titleText = Flowable.just(Text.Hidden.INSTANCE);
								return titleText;
							default:
								throw new NoWhenBranchMatchedException();
						}
					case FLOORPLAN:
						titleText = ObsaTixVM.this.floorplanState.map(FloorplanHeaderMapper.INSTANCE);
						break;
					default:
						throw new NoWhenBranchMatchedException();
				}
				return titleText;
			}
		}).distinctUntilChanged().replay(1).refCount();
		this.mainContentTitleData = LiveDataReactiveStreams.fromPublisher(mainContentTitle);
	}

	/**
	 * The start completable is bound without a lifecycle state, unlike the whileInState bindings
	 * below.
	 */
	private final void startApp2AppServer() {
		bindCompletable(this.app2AppSpeedtestServer.start());
	}

	/**
	 * Scanning suppression is subscribed only while the lifecycle is at least STARTED, using
	 * delegate slot 3. The completable is turned into a Flowable so bindFlowable can hold it.
	 */
	private final void bindDisableScanning() {
		Function0<Flowable<Object>> disableScanning = new Function0<Flowable<Object>>() {
			@Override
			public Flowable<Object> invoke() {
				Flowable scanning = ObsaTixVM.this.wifiScanner.disableScanning().toFlowable();
				return scanning;
			}
		};
		SealedViewModel.bindFlowable$default(this,
				LifecycleDelegates.whileInState$default(this, Lifecycle.State.STARTED, null, null, disableScanning, 6,
				null).getValue(null, delegatedProperties[3]), null, 1, null);
	}

	/**
	 * Session and tracking notifications from the view are forwarded into their processors on the
	 * request scheduler. The two request types are bound as two independent subscriptions.
	 */
	private final void bindArStateRequests() {
		Observable sessionRequests = SealedViewModel.observeViewRequests(this, getScheduler()).ofType(com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ArSessionStateChanged.class);
		Completable sessionUpdates = sessionRequests.flatMapCompletable(new Function<com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ArSessionStateChanged, CompletableSource>() {
			@Override
			public CompletableSource apply(final com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ArSessionStateChanged request) {
				Completable update = Completable.create(new CompletableOnSubscribe() {
					@Override
					public void subscribe(CompletableEmitter it) {
						ObsaTixVM.this.floorplanSessionArStateProcessor.onNext(request.getState());
						it.onComplete();
					}
				});
				return update;
			}
		});
		bindCompletable(sessionUpdates);
		Observable trackingRequests = SealedViewModel.observeViewRequests(this, getScheduler()).ofType(com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ArTrackingStateChanged.class);
		Completable trackingUpdates = trackingRequests.flatMapCompletable(new Function<com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ArTrackingStateChanged, CompletableSource>() {
			@Override
			public CompletableSource apply(final com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ArTrackingStateChanged request) {
				Completable update = Completable.create(new CompletableOnSubscribe() {
					@Override
					public void subscribe(CompletableEmitter it) {
						ObsaTixVM.this.floorplanTrackingArStateProcessor.onNext(request.getState());
						it.onComplete();
					}
				});
				return update;
			}
		});
		bindCompletable(trackingUpdates);
	}

	/**
	 * Each Dismissed request routes CloseScreen. Since flatMapCompletable is used, a second
	 * request does not cancel a pending close.
	 */
	private final void bindCloseRequests() {
		Observable requests = SealedViewModel.observeViewRequests(this, getScheduler()).ofType(ObsaTix.ObsaTixAction.Dismissed.class);
		Completable handling = requests.flatMapCompletable(new Function<ObsaTix.ObsaTixAction.Dismissed, CompletableSource>() {
			@Override
			public CompletableSource apply(ObsaTix.ObsaTixAction.Dismissed request) {
				return ObsaTixVM.this.viewRouter.route(com.alvavia.usurvey.ui.arch.routing.CloseScreen.INSTANCE);
			}
		});
		bindCompletable(handling);
	}

	/**
	 * While RESUMED, only the first pending flag is read. TutorialFilter decides whether to
	 * continue; if it does, the tutorial route completes before the shown flag is written. A
	 * failed route therefore leaves the tutorial pending.
	 */
	private final void bindTutorialRequests() {
		Function0<Flowable<Boolean>> tutorialPending = new Function0<Flowable<Boolean>>() {
			@Override
			public Flowable<Boolean> invoke() {
				Flowable pending = ObsaTixVM.this.uiStateManager.getObsaTixState().map(TutorialPendingMapper.INSTANCE);
				return pending;
			}
		};
		Completable showTutorial = LifecycleDelegates.whileInState$default(this, Lifecycle.State.RESUMED, null, null,
				tutorialPending, 6, null).getValue(null, delegatedProperties[4]).firstOrError().filter(TutorialFilter.INSTANCE).flatMapCompletable(new Function<Boolean, CompletableSource>() {
			@Override
			public CompletableSource apply(Boolean it) {
				return ObsaTixVM.this.viewRouter.route(com.alvavia.usurvey.ui.arch.routing.Route.Tutorial.INSTANCE)
						.andThen(ObsaTixVM.this.uiStateManager.updateObsaTixState(TutorialShownUpdater.INSTANCE));
			}
		});
		bindCompletable(showTutorial);
	}

	/**
	 * While RESUMED, every new floorplan position takes one snapshot of the connection, speedtest
	 * and latency using firstOrError. That snapshot is written into the measurement point at that
	 * position. flatMapCompletable lets updates for consecutive positions run side by side.
	 */
	private final void bindFloorplanPositionChanges() {
		Function0<Flowable<Unit>> positionChanges = new Function0<Flowable<Unit>>() {
			@Override
			public Flowable<Unit> invoke() {
				Flowable updates = ObsaTixVM.this.floorplanPositionStream.flatMapCompletable(new Function<PointF, CompletableSource>() {
					@Override
					public CompletableSource apply(final PointF position) {
						return Flowables.INSTANCE.combineLatest(ObsaTixVM.this.wifiConnection.getConnectionState(),
								ObsaTixVM.this.infiniteSpeedtest.getState(),
								ObsaTixVM.this.latencyOperator.getLatency()).firstOrError()
								.flatMapCompletable(new Function<Triple<? extends com.alvavia.usurvey.model.wifi.connection.ConnectionState, ? extends com.alvavia.usurvey.model.speedtest.infinite.InfiniteSpeedtest.State, ? extends libs.shared.rx.core.data.Optional<? extends com.alvavia.usurvey.latency.Latency>>, CompletableSource>() {
							@Override
							public CompletableSource apply(Triple<? extends com.alvavia.usurvey.model.wifi.connection.ConnectionState, ? extends com.alvavia.usurvey.model.speedtest.infinite.InfiniteSpeedtest.State, ? extends libs.shared.rx.core.data.Optional<? extends com.alvavia.usurvey.latency.Latency>> states) {
								final com.alvavia.usurvey.model.wifi.connection.ConnectionState connectionState = states.component1();
								final com.alvavia.usurvey.model.speedtest.infinite.InfiniteSpeedtest.State speedtestState = states.component2();
								final libs.shared.rx.core.data.Optional latencyState = states.component3();
								Completable update = Completable.create(new CompletableOnSubscribe() {
									@Override
									public void subscribe(CompletableEmitter it) {
										com.alvavia.usurvey.ui.wireless.obsatix.floorplan.FloorplanController controller = ObsaTixVM.this.getAdapter();
										PointF point = position;
										// Stored signal and throughput are replaced only by a
										// strictly greater current value. If nothing is stored,
										// the current value is used, or NONE / 0 bit/s when
										// unavailable. A stored value is kept while the current
										// one is unavailable.
										libs.shared.floorplan.view.FloorplanView.updatePointAt$default(controller, point.x, point.y, null, new Function1<com.alvavia.usurvey.ui.wireless.obsatix.floorplan.MeasurementPoint, Unit>() {
											@Override
											public Unit invoke(com.alvavia.usurvey.ui.wireless.obsatix.floorplan.MeasurementPoint measurementPoint) {
												com.alvavia.usurvey.ui.wireless.obsatix.floorplan.MeasurementPoint.Data data = measurementPoint.getData();
												com.alvavia.usurvey.units.Signal savedSignal = data.getSignal();
												signal: {
													if (savedSignal != null) {
														if (!(connectionState instanceof com.alvavia.usurvey.model.wifi.connection.ConnectionState.Connected)
																|| ((com.alvavia.usurvey.model.wifi.connection.ConnectionState.Connected) connectionState).getSignal() == null) {
															break signal;
														}
														com.alvavia.usurvey.units.Signal currentSignal = ((com.alvavia.usurvey.model.wifi.connection.ConnectionState.Connected) connectionState).getSignal();
														com.alvavia.usurvey.units.Signal storedSignal = data.getSignal();
														if (currentSignal.compareTo(storedSignal) <= 0) {
															break signal;
														}
													}
													com.alvavia.usurvey.model.wifi.connection.ConnectionState.Connected connected = (com.alvavia.usurvey.model.wifi.connection.ConnectionState.Connected) (!(connectionState instanceof com.alvavia.usurvey.model.wifi.connection.ConnectionState.Connected)
															? null : connectionState);
													com.alvavia.usurvey.signal.SignalStrength signalStrength;
													if (connected == null || (signalStrength = connected.getSignal()) == null) {
														signalStrength = com.alvavia.usurvey.signal.SignalStrength.Companion.NONE;
													}
													data.setSignal(signalStrength);
												}
												throughput: {
													if (data.getThroughput() != null) {
														if (!(speedtestState instanceof com.alvavia.usurvey.model.speedtest.infinite.InfiniteSpeedtest.State.Running.Measured)
																|| ((com.alvavia.usurvey.model.speedtest.infinite.InfiniteSpeedtest.State.Running.Measured) speedtestState).getThroughput() == null) {
															break throughput;
														}
														com.alvavia.usurvey.units.Throughput currentThroughput = ((com.alvavia.usurvey.model.speedtest.infinite.InfiniteSpeedtest.State.Running.Measured) speedtestState)
																.getThroughput();
														com.alvavia.usurvey.units.Throughput storedThroughput = data.getThroughput();
														if (currentThroughput.compareTo(storedThroughput) <= 0) {
															break throughput;
														}
													}
													com.alvavia.usurvey.model.speedtest.infinite.InfiniteSpeedtest.State.Running.Measured measured = (com.alvavia.usurvey.model.speedtest.infinite.InfiniteSpeedtest.State.Running.Measured) (speedtestState instanceof com.alvavia.usurvey.model.speedtest.infinite.InfiniteSpeedtest.State.Running.Measured
															? speedtestState : null);
													com.alvavia.usurvey.units.Throughput throughputValue;
													if (measured == null || (throughputValue = measured.getThroughput()) == null) {
														throughputValue = com.alvavia.usurvey.units.Throughput.Companion.ofBitsPerSecond(0);
													}
													data.setThroughput(throughputValue);
												}
												com.alvavia.usurvey.latency.Latency latency;
												// A stored latency is replaced only by a strictly
												// lower current one: 40 ms stored with 25 ms current
												// becomes 25, while 40 current keeps 40. An empty
												// point takes the current latency, or
												// Integer.MAX_VALUE ms when none exists.
												if (data.getLatency() != null) {
													if (latencyState.getValue() != null) {
														com.alvavia.usurvey.latency.Latency currentLatency = (com.alvavia.usurvey.latency.Latency) latencyState.getValue();
														com.alvavia.usurvey.latency.Latency storedLatency = data.getLatency();
														if (currentLatency.compareTo(storedLatency) < 0) {
															latency = (com.alvavia.usurvey.latency.Latency) latencyState.getValue();
															data.setLatency(latency == null
																	? com.alvavia.usurvey.latency.Latency.Companion.ofMillis(Integer.MAX_VALUE) : latency);
														}
													}
												} else {
													latency = (com.alvavia.usurvey.latency.Latency) latencyState.getValue();
													data.setLatency(latency == null ? com.alvavia.usurvey.latency.Latency.Companion.ofMillis(Integer.MAX_VALUE) : latency);
												}
												// Whatever was merged, the point always gets a new
												// timestamp and is marked measured.
												measurementPoint.getData().setTimestamp(System.currentTimeMillis());
												measurementPoint.getData().markMeasured();
												return Unit.INSTANCE;
											}
										}, 4, null);
										it.onComplete();
									}
								});
								return update;
							}
						});
					}
				}).toFlowable();
				return updates;
			}
		};
		SealedViewModel.bindFlowable$default(this,
				LifecycleDelegates.whileInState$default(this, Lifecycle.State.RESUMED, null, null, positionChanges,
				6, null).getValue(null, delegatedProperties[6]), null, 1, null);
	}

	/**
	 * Each ShowDescription request routes to the feature description screen.
	 */
	private final void bindDescriptionRequests() {
		Observable requests = SealedViewModel.observeViewRequests(this, getScheduler()).ofType(ObsaTix.ObsaTixAction.Floorplan.ShowDescription.class);
		Completable handling = requests.flatMapCompletable(new Function<ObsaTix.ObsaTixAction.Floorplan.ShowDescription, CompletableSource>() {
			@Override
			public CompletableSource apply(ObsaTix.ObsaTixAction.Floorplan.ShowDescription request) {
				return ObsaTixVM.this.viewRouter.route(com.alvavia.usurvey.ui.arch.routing.Route.FeatureDescription.INSTANCE);
			}
		});
		bindCompletable(handling);
	}

	private final void bindCenterRequests() {
		Observable requests = SealedViewModel.observeViewRequests(this, getScheduler()).ofType(ObsaTix.ObsaTixAction.Floorplan.ToggleFollow.class);
		Completable handling = requests.flatMapCompletable(new Function<ObsaTix.ObsaTixAction.Floorplan.ToggleFollow, CompletableSource>() {
			@Override
			public CompletableSource apply(ObsaTix.ObsaTixAction.Floorplan.ToggleFollow request) {
				Completable toggle = Completable.create(new CompletableOnSubscribe() {
					@Override
					public void subscribe(CompletableEmitter it) {
						// Follow mode counts as on only when the view is both centered and rotated
						// by position; then both are turned off. Any partial state, such as
						// centered but not rotated, calls followPosition instead.
						if (ObsaTixVM.this.getAdapter().isCenteredOnPosition() && ObsaTixVM.this.getAdapter().isRotatedByPosition()) {
							ObsaTixVM.this.getAdapter().setCenteredOnPosition(false);
							ObsaTixVM.this.getAdapter().setRotatedByPosition(false);
						} else {
							ObsaTixVM.this.getAdapter().followPosition();
						}
						it.onComplete();
					}
				});
				return toggle;
			}
		});
		bindCompletable(handling);
	}

	private final void bindResetRequests() {
		Observable requests = SealedViewModel.observeViewRequests(this, getScheduler()).ofType(ObsaTix.ObsaTixAction.Floorplan.Reset.class);
		Completable handling = requests.flatMapCompletable(new Function<ObsaTix.ObsaTixAction.Floorplan.Reset, CompletableSource>() {
			@Override
			public CompletableSource apply(ObsaTix.ObsaTixAction.Floorplan.Reset request) {
				Completable reset = Completable.create(new CompletableOnSubscribe() {
					@Override
					public void subscribe(CompletableEmitter it) {
						ObsaTixVM.this.getAdapter().reset();
						it.onComplete();
					}
				});
				// The controller is reset before the reset is reported to analytics, so the event
				// is sent only after the reset call has finished.
				return reset.andThen(ObsaTixVM.this.analytics.trackCompletable(new com.alvavia.usurvey.analytics.events.ObsaTixEvents.FloorplanReset())).I(Schedulers.computation());
			}
		});
		bindCompletable(handling);
	}

	private final void bindMainContentTypeRequests() {
		Observable requests = SealedViewModel.observeViewRequests(this, getScheduler()).ofType(ObsaTix.ObsaTixAction.MainContentTypeSelected.class);
		Completable handling = requests.flatMapCompletable(new Function<ObsaTix.ObsaTixAction.MainContentTypeSelected, CompletableSource>() {
			@Override
			public CompletableSource apply(final ObsaTix.ObsaTixAction.MainContentTypeSelected request) {
				Completable update = Completable.create(new CompletableOnSubscribe() {
					@Override
					public void subscribe(CompletableEmitter it) {
						// Only the processor is written here. mainContentTypeStream deduplicates
						// it, so reselecting the current type changes nothing downstream.
						ObsaTixVM.this.mainContentTypeProcessor.onNext(request.getType());
						it.onComplete();
					}
				});
				return update;
			}
		});
		bindCompletable(handling);
	}

	private final void bindFeedbackRequests() {
		Observable requests = SealedViewModel.observeViewRequests(this, getScheduler()).ofType(ObsaTix.ObsaTixAction.Floorplan.SendFeedback.class);
		// switchMapCompletable means a new feedback request cancels an unfinished one, including
		// its export, whose cancellable detaches the listener.
		Completable handling = requests.switchMapCompletable(new Function<ObsaTix.ObsaTixAction.Floorplan.SendFeedback, CompletableSource>() {
			@Override
			public CompletableSource apply(ObsaTix.ObsaTixAction.Floorplan.SendFeedback request) {
				return ObsaTixVM.this.exportFloorplan(ExportMode.DEBUG).flatMapCompletable(new Function<File, CompletableSource>() {
					@Override
					public CompletableSource apply(File file) {
						// The report id is "FP" followed by the current epoch milliseconds. That
						// id is recorded, used as the email subject and styled by
						// FeedbackSubjectSpan.
						String reportId = "FP" + System.currentTimeMillis();
						Completable recordReport = Completable.create(new FeedbackIdRecorder(reportId));
						Completable trackFeedback = ObsaTixVM.this.analytics.trackCompletable(new com.alvavia.usurvey.analytics.events.ObsaTixEvents.FeedbackSent());
						com.alvavia.usurvey.ui.arch.routing.ViewRouter router = ObsaTixVM.this.viewRouter;
						Text.Plain recipient = new Text.Plain("reports@support.example",
								false, 2, null);
						Text.Hidden body = Text.Hidden.INSTANCE;
						FeedbackSubjectSpan subjectSpan = new FeedbackSubjectSpan(reportId);
						Text.Formatted subject = new Text.Formatted(reportId, false, subjectSpan, 2, null);
						// Steps run in order: record the id, track the event, then open an email
						// compose route to a fixed recipient, with the exported file attached and
						// a hidden body.
						return recordReport.andThen(trackFeedback.andThen(router.route(new com.alvavia.usurvey.ui.arch.routing.Route.Email.Compose(recipient, subject, body, file))));
					}
				});
			}
		});
		bindCompletable(handling);
	}

	private final void bindToggleRequests() {
		Observable requests = SealedViewModel.observeViewRequests(this, getScheduler()).ofType(ObsaTix.ObsaTixAction.Floorplan.ToggleExpanded.class);
		Completable handling = requests.flatMapCompletable(new Function<ObsaTix.ObsaTixAction.Floorplan.ToggleExpanded, CompletableSource>() {
			@Override
			public CompletableSource apply(ObsaTix.ObsaTixAction.Floorplan.ToggleExpanded request) {
				Completable toggle = Completable.create(new CompletableOnSubscribe() {
					@Override
					public void subscribe(CompletableEmitter it) {
						BehaviorProcessor<Boolean> expanded = ObsaTixVM.this.mainContentExpandedProcessor;
						// Reading the processor's current value is safe to unbox because it was
						// created with a default. Each request inverts it, so true becomes false.
						Boolean current = ObsaTixVM.this.mainContentExpandedProcessor.getValue();
						expanded.onNext(!current);
						it.onComplete();
					}
				});
				return toggle;
			}
		});
		bindCompletable(handling);
	}

	private final void bindCameraPermissionRequests() {
		Observable requests = SealedViewModel.observeViewRequests(this, getScheduler()).ofType(ObsaTix.ObsaTixAction.Floorplan.Enable.class);
		Completable handling = requests.flatMapCompletable(new Function<ObsaTix.ObsaTixAction.Floorplan.Enable, CompletableSource>() {
			@Override
			public CompletableSource apply(ObsaTix.ObsaTixAction.Floorplan.Enable request) {
				// Only the first availability value is used. A Loading or failed Loadable
				// completes with no action, so tapping Enable before the check finishes does
				// nothing.
				return ObsaTixVM.this.floorplanAvailability.firstOrError()
						.flatMapCompletable(new Function<Loadable<ArAvailability>, CompletableSource>() {
					@Override
					public CompletableSource apply(Loadable<ArAvailability> it) {
						Completable action;
						if (it instanceof Loadable.Finished.Success) {
							ArAvailability availability = (ArAvailability) ((Loadable.Finished.Success) it).getValue();
							switch (availability) {
								case CAMERA_PERMISSION_REQUIRED:
									// A missing camera permission triggers a permission request.
									// Missing AR support sends InstallArCore to the view.
									// AVAILABLE and UNAVAILABLE need no action.
									action = ObsaTixVM.this.permissionsManager.request(com.alvavia.usurvey.model.system.permissions.PermissionsManager.Permission.CAMERA);
									break;
								case AR_CORE_INSTALLATION_REQUIRED:
									action = ObsaTixVM.this.sendEvent(ObsaTix.Event.InstallArCore.INSTANCE);
									break;
								case AVAILABLE:
								case UNAVAILABLE:
									action = Completable.complete();
									break;
								default:
									throw new NoWhenBranchMatchedException();
							}
						} else {
							action = Completable.complete();
						}
						return action;
					}
				});
			}
		});
		bindCompletable(handling);
	}

	private final void bindShareRequests() {
		Observable requests = SealedViewModel.observeViewRequests(this, getScheduler()).ofType(ObsaTix.ObsaTixAction.Floorplan.Share.class);
		// A newer Share request cancels an export still in progress. Analytics are tracked before
		// the share route opens with the file.
		Completable handling = requests.switchMapCompletable(new Function<ObsaTix.ObsaTixAction.Floorplan.Share, CompletableSource>() {
			@Override
			public CompletableSource apply(ObsaTix.ObsaTixAction.Floorplan.Share request) {
				return ObsaTixVM.this.exportFloorplan(ExportMode.SHARE).flatMapCompletable(new Function<File, CompletableSource>() {
					@Override
					public CompletableSource apply(File file) {
						return ObsaTixVM.this.analytics.trackCompletable(new com.alvavia.usurvey.analytics.events.ObsaTixEvents.FloorplanShared())
								.andThen(ObsaTixVM.this.viewRouter
								.route(new com.alvavia.usurvey.ui.arch.routing.Route.ShareFile(file)));
					}
				});
			}
		});
		bindCompletable(handling);
	}

	private final void bindPlacesRequests() {
		Observable requests = SealedViewModel.observeViewRequests(this, getScheduler()).ofType(ObsaTix.ObsaTixAction.PlacesClicked.class);
		Completable handling = requests.flatMapCompletable(new Function<ObsaTix.ObsaTixAction.PlacesClicked, CompletableSource>() {
			@Override
			public CompletableSource apply(ObsaTix.ObsaTixAction.PlacesClicked it) {
				return ObsaTixVM.this.placesCount.firstOrError().flatMapCompletable(new Function<Integer, CompletableSource>() {
					@Override
					public CompletableSource apply(Integer count) {
						Completable action;
						// With no places, the click opens the add-place screen. Otherwise it flips
						// the places-expanded flag, so the list shows or hides.
						if (count.intValue() == 0) {
							action = ObsaTixVM.this.viewRouter.route(com.alvavia.usurvey.ui.arch.routing.Route.Places.Add.INSTANCE);
						} else {
							action = Completable.create(new CompletableOnSubscribe() {
								@Override
								public void subscribe(CompletableEmitter it) {
									BehaviorProcessor<Boolean> expanded = ObsaTixVM.this.placesExpandedProcessor;
									Boolean current = ObsaTixVM.this.placesExpandedProcessor.getValue();
									expanded.onNext(!current);
									it.onComplete();
								}
							});
						}
						return action;
					}
				});
			}
		});
		bindCompletable(handling);
	}

	private final void bindDetailRequests() {
		Observable requests = SealedViewModel.observeViewRequests(this, getScheduler()).ofType(ObsaTix.ObsaTixAction.PlaceSelected.class);
		Completable handling = requests.flatMapCompletable(new Function<ObsaTix.ObsaTixAction.PlaceSelected, CompletableSource>() {
			@Override
			public CompletableSource apply(ObsaTix.ObsaTixAction.PlaceSelected it) {
				// The request's id becomes a Detail route.
				return ObsaTixVM.this.viewRouter.route(new com.alvavia.usurvey.ui.arch.routing.Route.Places.Detail(it.getId()));
			}
		});
		bindCompletable(handling);
	}

	private final void bindSectionRequests() {
		Observable requests = SealedViewModel.observeViewRequests(this, getScheduler()).ofType(ObsaTix.ObsaTixAction.SectionChanged.class);
		Completable handling = requests.flatMapCompletable(new Function<ObsaTix.ObsaTixAction.SectionChanged, CompletableSource>() {
			@Override
			public CompletableSource apply(ObsaTix.ObsaTixAction.SectionChanged request) {
				// Only UI state is updated. The new section reaches the view through
				// storedSection, validation and currentSection, which also notifies the floorplan
				// controller.
				return ObsaTixVM.this.uiStateManager.updateObsaTixState(new SectionRequestStateUpdater(request));
			}
		});
		bindCompletable(handling);
	}

	private final void bindActionBarRequests() {
		Observable requests = SealedViewModel.observeViewRequests(this, getScheduler()).ofType(ObsaTix.ObsaTixAction.ActionBar.class);
		Completable handling = requests.flatMapCompletable(new Function<ObsaTix.ObsaTixAction.ActionBar, CompletableSource>() {
			@Override
			public CompletableSource apply(ObsaTix.ObsaTixAction.ActionBar it) {
				Completable action;
				if (it instanceof ObsaTix.ObsaTixAction.ActionBar.AddPlace) {
					action = ObsaTixVM.this.viewRouter.route(com.alvavia.usurvey.ui.arch.routing.Route.Places.Add.INSTANCE);
				} else {
					// AddPlace and Info are the two handled subtypes. Info opens the tutorial
					// route, and any other ActionBar subtype ends the stream with an error.
					if (!(it instanceof ObsaTix.ObsaTixAction.ActionBar.Info)) {
						throw new NoWhenBranchMatchedException();
					}
					action = ObsaTixVM.this.viewRouter.route(com.alvavia.usurvey.ui.arch.routing.Route.Tutorial.INSTANCE);
				}
				return action;
			}
		});
		bindCompletable(handling);
	}

	private final void bindTrackingErrorFeedback() {
		Function0<Flowable<Unit>> vibrationOnError = new Function0<Flowable<Unit>>() {
			@Override
			public Flowable<Unit> invoke() {
				Flowables flowables = Flowables.INSTANCE;
				Flowable floorplanShown = ObsaTixVM.this.mainContentTypeStream.map(FloorplanShownMapper.INSTANCE);
				Flowable trackingError = ObsaTixVM.this.floorplanTrackingStateStream.map(TrackingErrorMapper.INSTANCE);
				// The combination is deduplicated, so the device vibrates once when it enters
				// (floorplan shown, tracking error). It vibrates again only after leaving and
				// re-entering that combination.
				Flowable vibrations = flowables.combineLatest(floorplanShown, trackingError).distinctUntilChanged().flatMapCompletable(new Function<Pair<Boolean, Boolean>, CompletableSource>() {
					@Override
					public CompletableSource apply(Pair<Boolean, Boolean> pair) {
						Boolean shown = pair.component1();
						Boolean isError = pair.component2();
						Completable vibration;
						if (shown) {
							if (isError) {
								vibration = Completable.create(new CompletableOnSubscribe() {
									@Override
									public void subscribe(CompletableEmitter it) {
										ObsaTixVM.this.vibrator.vibrate(com.alvavia.usurvey.model.system.vibration.HapticVibrator.Pattern.TICK);
										it.onComplete();
									}
								});
								return vibration;
							}
						}
						vibration = Completable.complete();
						return vibration;
					}
				}).toFlowable();
				return vibrations;
			}
		};
		SealedViewModel.bindFlowable$default(this,
				LifecycleDelegates.whileInState$default(this, Lifecycle.State.RESUMED, null, null, vibrationOnError,
				6, null).getValue(null, delegatedProperties[7]), null, 1, null);
	}

	private final void bindInfiniteSpeedtest() {
		// The feature flag is checked only when bindings are created. Changing it later does not
		// start or stop the speedtest binding.
		if (com.alvavia.usurvey.app.AppConfig.getInstance().getFeatures().isInfiniteSpeedtestEnabled()) {
			Function0<Flowable<Unit>> speedtest = new Function0<Flowable<Unit>>() {
				@Override
				public Flowable<Unit> invoke() {
					Flowable results = ObsaTixVM.this.infiniteSpeedtest.subscribeToResults().toFlowable();
					return results;
				}
			};
			SealedViewModel.bindFlowable$default(this,
					LifecycleDelegates.whileInState$default(this, Lifecycle.State.STARTED, null, null,
					speedtest, 6, null).getValue(null, delegatedProperties[1]), null, 1, null);
		}
	}

	private final void bindKeepScreenOn() {
		Function0<Flowable<Unit>> keepScreenOn = new Function0<Flowable<Unit>>() {
			@Override
			public Flowable<Unit> invoke() {
				// The screen stays on only while the lifecycle is at least STARTED, using delegate
				// slot 0.
				Flowable screenOn = ObsaTixVM.this.uiStateManager.keepScreenOn().toFlowable();
				return screenOn;
			}
		};
		SealedViewModel.bindFlowable$default(this,
				LifecycleDelegates.whileInState$default(this, Lifecycle.State.STARTED, null, null, keepScreenOn,
				6, null).getValue(null, delegatedProperties[0]), null, 1, null);
	}

	private final void bindLatencyMeasurement() {
		Function0<Flowable<LatencyOperator.Result>> latencyMeasurement = new Function0<Flowable<LatencyOperator.Result>>() {
			@Override
			public Flowable<LatencyOperator.Result> invoke() {
				// Latency measurement runs while STARTED, using delegate slot 2, and its results
				// are subscribed for side effects only.
				return ObsaTixVM.this.latencyOperator.start();
			}
		};
		SealedViewModel.bindFlowable$default(this,
				LifecycleDelegates.whileInState$default(this, Lifecycle.State.STARTED, null, null, latencyMeasurement,
				6, null).getValue(null, delegatedProperties[2]), null, 1, null);
	}

	/**
	 * The result is a Single that succeeds when the renderer's export listener fires. If the
	 * listener never fires, the Single never completes.
	 */
	private final Single<File> exportFloorplan(final ExportMode mode) {
		Single<File> export = Single.create(new SingleOnSubscribe<File>() {
			@Override
			public void subscribe(final SingleEmitter<File> emitter) {
				// On dispose, the listener is swapped for a no-op so a late export cannot call
				// into a disposed emitter.
				emitter.setCancellable(new Cancellable() {
					@Override
					public void cancel() {
						ObsaTixVM.this.getAdapter().getRenderer().setExportListener(NoOpExportListener.INSTANCE);
					}
				});
				libs.shared.floorplan.view.export.FloorplanRenderer renderer = ObsaTixVM.this.getAdapter().getRenderer();
				// The listener is installed before export is called, so a result delivered during
				// the export call itself is still caught.
				renderer.setExportListener(new Function1<File, Unit>() {
					@Override
					public Unit invoke(File file) {
						emitter.onSuccess(file);
						return Unit.INSTANCE;
					}
				});
				switch (mode) {
					case SHARE:
						{
							// Shared screenshots carry the app watermark
							Drawable drawable = new com.alvavia.usurvey.view.resources.Image.Res(com.alvavia.usurvey.R.drawable.ic_launcher,
									false, null, 6, null).getSource().load(ObsaTixVM.this.context);
							Bitmap bitmap = DrawableKt.toBitmap$default(drawable, 0, 0, null, 7, null);
							// Width and height come from the same dimension, so the watermark icon
							// is square in pixels.
							float iconWidth = com.alvavia.usurvey.view.resources.Dimensions.toPx(new com.alvavia.usurvey.view.resources.Size.Res(com.alvavia.usurvey.R.dimen.screenshot_watermark_icon_size),
									ObsaTixVM.this.context);
							float iconHeight = com.alvavia.usurvey.view.resources.Dimensions.toPx(new com.alvavia.usurvey.view.resources.Size.Res(com.alvavia.usurvey.R.dimen.screenshot_watermark_icon_size),
									ObsaTixVM.this.context);
							libs.shared.floorplan.image.Watermark.Icon icon = new libs.shared.floorplan.image.Watermark.Icon(bitmap, iconWidth, iconHeight);
							String caption = new Text.Resource(com.alvavia.usurvey.R.string.watermark_caption,
									false, 2, null).resolve(ObsaTixVM.this.context);
							int textColor = com.alvavia.usurvey.view.resources.Colors.resolve(new com.alvavia.usurvey.view.resources.Color.Res(com.alvavia.usurvey.R.color.default_text_primary,
									null, 2, null), ObsaTixVM.this.context);
							float textSize = com.alvavia.usurvey.view.resources.Dimensions.toPx(new com.alvavia.usurvey.view.resources.Size.Res(com.alvavia.usurvey.R.dimen.screenshot_watermark_text_size),
									ObsaTixVM.this.context);
							libs.shared.floorplan.image.Watermark.Caption captionModel = new libs.shared.floorplan.image.Watermark.Caption(caption, textSize, textColor);
							float horizontalPadding = com.alvavia.usurvey.view.resources.Dimensions.toPx(new com.alvavia.usurvey.view.resources.Size.Res(com.alvavia.usurvey.R.dimen.screenshot_watermark_horizontal_padding),
									ObsaTixVM.this.context);
							float verticalPadding = com.alvavia.usurvey.view.resources.Dimensions.toPx(new com.alvavia.usurvey.view.resources.Size.Res(com.alvavia.usurvey.R.dimen.screenshot_watermark_vertical_padding),
									ObsaTixVM.this.context);
							// The watermark stays on the renderer after this export. A later DEBUG
							// export does not replace or clear it.
							renderer.setWatermark(new libs.shared.floorplan.image.Watermark(icon, captionModel, horizontalPadding, verticalPadding, 0.0F, 16, null));
							renderer.export(com.alvavia.usurvey.util.ScreenshotStorage.newFile$default(com.alvavia.usurvey.util.ScreenshotStorage.INSTANCE, ObsaTixVM.this.context,
									null, 2, null), false);
							break;
						}
					case DEBUG:
						// DEBUG exports pass true as the second argument and set no watermark.
						// SHARE passes false.
						renderer.export(com.alvavia.usurvey.util.ScreenshotStorage.newFile$default(com.alvavia.usurvey.util.ScreenshotStorage.INSTANCE, ObsaTixVM.this.context,
								null, 2, null), true);
						break;
					// Only SHARE and DEBUG call export. No other ExportMode exists, so this branch
					// leaves the Single pending.
					default:
						break;
				}
			}
		});
		return export;
	}

	private final void bindLatencyReporting() {
		Function0<Flowable<Object>> report = new Function0<Flowable<Object>>() {
			@Override
			public Flowable<Object> invoke() {
				// Latency results are reported to statistics only while STARTED, using delegate
				// slot 5.
				Flowable reporting = ObsaTixVM.this.latencyOperator.reportToStatistics().toFlowable();
				return reporting;
			}
		};
		SealedViewModel.bindFlowable$default(this,
				LifecycleDelegates.whileInState$default(this, Lifecycle.State.STARTED, null, null, report,
				6, null).getValue(null, delegatedProperties[5]), null, 1, null);
	}

	@Override
	public Text apName(com.alvavia.usurvey.model.wifi.connection.ConnectionState.Connected $this$apName,
			WifiItemFormatter.Params params, Text fallback) {
		return WifiItemFormatter.DefaultImpls.apName(this, $this$apName, params, fallback);
	}

	@Override
	public LiveData<com.alvavia.usurvey.view.components.control.ControlModel> getSummary() {
		// Returns the speedtest control model combined from the current section and speedtest
		// state.
		return speedtestControlData;
	}

	@Override
	public Text textWithUnits(com.alvavia.usurvey.units.Signal $this$textWithUnits, com.alvavia.usurvey.view.resources.Size size,
			com.alvavia.usurvey.view.resources.Size unitSize, com.alvavia.usurvey.view.resources.Color color) {
		return WifiItemFormatter.DefaultImpls.textWithUnits(this, $this$textWithUnits, size, unitSize, color);
	}

	@Override
	public LiveData<com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTixChartModel> getPlaceItems() {
		// Returns the chart model, which follows the section in chart mode and stays unchanged in
		// floorplan mode.
		return chartData;
	}

	@Override
	public com.alvavia.usurvey.ui.wireless.obsatix.floorplan.FloorplanController getAdapter() {
		return floorplanController;
	}

	@Override
	public LiveData<Text> getTitle2() {
		// Returns the content title derived from the section and content type.
		return mainContentTitleData;
	}

	public Text quality(com.alvavia.usurvey.units.Signal $this$quality) {
		return WifiItemFormatter.DefaultImpls.quality(this, $this$quality);
	}

	@Override
	public LiveData<com.alvavia.usurvey.view.components.stats.latency.DeviceLatencyStatsModel> getSignalMap() {
		// Returns the latency stats gated by the expanded flag.
		return expandedLatencyStatsData;
	}

	@Override
	public LiveData<ObsaTixSubheaderModel> getPlaces() {
		// Returns the subheader gated by the expanded flag.
		return expandedSubheaderData;
	}

	@Override
	public LiveData<com.alvavia.usurvey.view.components.tracking.TrackingStatusModel> getChartData() {
		// Returns the AR tracking status model.
		return trackingStatusData;
	}

	@Override
	public LiveData<com.alvavia.usurvey.view.components.content.ContentSwitchModel> getSelectedPlace() {
		return contentSwitchData;
	}

	@Override
	public LiveData<com.alvavia.usurvey.view.components.floorplan.enable.model.FloorplanAvailabilityModel> getNetworkList() {
		return floorplanAvailabilityData;
	}

	@Override
	protected Parcelable onSaveState() {
		// Unboxing is safe because the processors were created with defaults and are written only
		// with non-null values.
		Boolean placesExpandedValue = placesExpandedProcessor.getValue();
		boolean placesExpandedState = placesExpandedValue;
		ObsaTix.MainContentType mainContentTypeState = mainContentTypeProcessor.getValue();
		Boolean mainContentExpandedValue = mainContentExpandedProcessor.getValue();
		boolean mainContentFullscreenState = mainContentExpandedValue;
		return new PersistentState(placesExpandedState, mainContentTypeState, mainContentFullscreenState);
	}

	@Override
	public LiveData<com.alvavia.usurvey.view.components.toolbar.Toolbar.Model<ObsaTix.ObsaTixAction>> getEventStream() {
		// Returns the floorplan toolbar model, which follows floorplanResumed.
		return floorplanActionBarData;
	}

	@Override
	public com.alvavia.usurvey.units.Signal normalizeSignal(com.alvavia.usurvey.units.Signal signal) {
		return WifiItemFormatter.DefaultImpls.normalizeSignal(this, signal);
	}

	@Override
	public LiveData<com.alvavia.usurvey.view.components.stats.latency.DeviceLatencyStatsModel> getFloorplan() {
		// Returns the latency stats without the expanded gate.
		return latencyStatsData;
	}

	@Override
	public LiveData<Boolean> getLoading() {
		return mainContentExpandedData;
	}

	@Override
	public LiveData<ObsaTix.MainContentType> getSelectedSection() {
		return mainContentTypeData;
	}

	@Override
	public LiveData<com.alvavia.usurvey.view.components.tabs.TabsModel<ObsaTix.MainContentType>> getSectionSelection() {
		return mainContentTabsData;
	}

	@Override
	protected void onRestoreState(Parcelable state) {
		// The parent restores its own state first. The cast then assumes the Parcelable came from
		// onSaveState, or it throws ClassCastException.
		super.onRestoreState(state);
		PersistentState persistentState = (PersistentState) state;
		// Restored values go straight into the processors. Values equal to the current ones are
		// dropped by the distinct streams and cause no re-render.
		placesExpandedProcessor.onNext(persistentState.isPlacesExpanded());
		mainContentTypeProcessor.onNext(persistentState.getMainContentType());
		mainContentExpandedProcessor.onNext(persistentState.isMainContentFullscreen());
	}

	@Override
	public LiveData<List<com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places.list.PlaceListItem>> getPlaceList() {
		return placesData;
	}

	@Override
	public LiveData<com.alvavia.usurvey.view.components.tabs.header.SectionHeader> getPlacesHeader() {
		return placesHeaderData;
	}

	@Override
	public LiveData<List<com.alvavia.usurvey.ui.app.wireless.common.ap.list.ConnectionListItem>> getRowItems() {
		return connectionHistoryData;
	}

	@Override
	public LiveData<com.alvavia.usurvey.view.components.tabs.header.SectionHeader> getSubtitle() {
		return connectionChangesHeaderData;
	}

	@Override
	public LiveData<Text> getBanner() {
		return connectionEventTimeData;
	}

	@Override
	public LiveData<com.alvavia.usurvey.view.components.tabs.TabsModel<ObsaTix.ObsaTixSection>> getSectionItems() {
		return sectionsData;
	}

	@Override
	public LiveData<ObsaTixSubheaderModel> getErrorState() {
		return subheaderData;
	}

	@Override
	public LiveData<com.alvavia.usurvey.view.components.toolbar.Toolbar.Model<ObsaTix.ObsaTixAction>> getEvents() {
		return actionBarData;
	}

	@Override
	public LiveData<com.alvavia.usurvey.view.components.stats.wifi.WifiStatsModel> getHeaderState() {
		return wifiStatsData;
	}

	@Override
	public LiveData<Boolean> getEmptyState() {
		return floorplanResumedData;
	}

	public com.alvavia.usurvey.ui.app.wireless.common.ap.ApRow apRow(WifiItemFormatter.Params params) {
		return WifiItemFormatter.DefaultImpls.apRow(this, params);
	}

	@Override
	public String id(WifiItemFormatter.Params $this$id) {
		return WifiItemFormatter.DefaultImpls.id(this, $this$id);
	}

	@Override
	public void bindAllRequests() {
		// The request handlers are bound first, then the lifecycle-gated workers and the
		// app-to-app server. After those come the floorplan workers and the floorplan request
		// handlers.
		bindPlacesRequests();
		bindDetailRequests();
		bindActionBarRequests();
		bindSectionRequests();
		bindCloseRequests();
		bindTutorialRequests();
		bindKeepScreenOn();
		bindInfiniteSpeedtest();
		bindLatencyMeasurement();
		bindDisableScanning();
		startApp2AppServer();
		bindFloorplanPositionChanges();
		bindLatencyReporting();
		bindMainContentTypeRequests();
		bindToggleRequests();
		bindCameraPermissionRequests();
		bindResetRequests();
		bindShareRequests();
		bindDescriptionRequests();
		bindCenterRequests();
		bindArStateRequests();
		bindTrackingErrorFeedback();
		bindFeedbackRequests();
	}

	@Override
	public com.alvavia.usurvey.view.resources.Color color(com.alvavia.usurvey.units.Signal $this$color) {
		return WifiItemFormatter.DefaultImpls.color(this, $this$color);
	}

	@Override
	public Text formatWithEndHighlighted(com.alvavia.usurvey.net.EndpointAddress $this$formatWithEndHighlighted) {
		return WifiItemFormatter.DefaultImpls.formatWithEndHighlighted(this, $this$formatWithEndHighlighted);
	}

	@Override
	public Text textWithUnitsColored(com.alvavia.usurvey.units.Signal $this$textWithUnitsColored) {
		return WifiItemFormatter.DefaultImpls.textWithUnitsColored(this, $this$textWithUnitsColored);
	}

	@Override
	public boolean isUnavailable(com.alvavia.usurvey.units.Signal $this$isUnavailable) {
		return WifiItemFormatter.DefaultImpls.isUnavailable(this, $this$isUnavailable);
	}

	@Override
	public Text textWithUnits(com.alvavia.usurvey.units.Signal $this$textWithUnits) {
		return WifiItemFormatter.DefaultImpls.textWithUnits(this, $this$textWithUnits);
	}

	@Override
	public Text signalRangeText(com.alvavia.usurvey.units.Signal from, com.alvavia.usurvey.units.Signal to, boolean colored) {
		return WifiItemFormatter.DefaultImpls.signalRangeText(this, from, to, colored);
	}

	/**
	 * Holds the three restorable UI values. The parcel layout is an int flag, the content type's
	 * enum name, then another int flag, and Creator reads them back in that same order.
	 */
	public static final class PersistentState implements Parcelable {
		public static final Parcelable.Creator<PersistentState> CREATOR = new Creator();
		private final boolean placesExpanded;
		private final ObsaTix.MainContentType mainContentType;
		private final boolean mainContentFullscreen;

		public PersistentState(boolean placesExpanded, ObsaTix.MainContentType mainContentType, boolean mainContentFullscreen) {
			this.placesExpanded = placesExpanded;
			this.mainContentType = mainContentType;
			this.mainContentFullscreen = mainContentFullscreen;
		}

		public final boolean isMainContentFullscreen() {
			return mainContentFullscreen;
		}

		public final ObsaTix.MainContentType getMainContentType() {
			return mainContentType;
		}

		public final boolean isPlacesExpanded() {
			return placesExpanded;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public boolean equals(Object other) {
			if (this != other) {
				if (other instanceof PersistentState) {
					PersistentState state = (PersistentState) other;
					if (placesExpanded == state.placesExpanded && Intrinsics.areEqual(mainContentType, state.mainContentType) && mainContentFullscreen == state.mainContentFullscreen) {
						return true;
					}
				}
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			// Each field is folded in with factor 31. With placesExpanded true, type hash h and
			// fullscreen false, the result is (31 + h) * 31.
			int result = (placesExpanded ? 1 : 0) * 31;
			ObsaTix.MainContentType type = mainContentType;
			result = (result + (type != null ? type.hashCode() : 0)) * 31;
			return result + (mainContentFullscreen ? 1 : 0);
		}

		@Override
		public String toString() {
			return "PersistenState(placesExpanded=" + placesExpanded + ", mainContentType=" + mainContentType + ", mainContentFullscreen=" + mainContentFullscreen
					+ ")";
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			parcel.writeInt(placesExpanded ? 1 : 0);
			// The content type is written by name, so it must be non-null. Reading it back with
			// Enum.valueOf fails if the name no longer matches a constant.
			parcel.writeString(mainContentType.name());
			parcel.writeInt(mainContentFullscreen ? 1 : 0);
		}

		public static final class Creator implements Parcelable.Creator<PersistentState> {
			@Override
			public final PersistentState createFromParcel(Parcel in) {
				return new PersistentState(in.readInt() != 0, Enum.valueOf(ObsaTix.MainContentType.class, in.readString()),
						in.readInt() != 0);
			}

			@Override
			public final PersistentState[] newArray(int size) {
				return new PersistentState[size];
			}
		}
	}

	/**
	 * These are the possible finished results of floorplanAvailability. The Enable handler
	 * requests the camera permission, asks the view to install AR support, or does nothing.
	 */
	enum ArAvailability {
		AVAILABLE,
		CAMERA_PERMISSION_REQUIRED,
		AR_CORE_INSTALLATION_REQUIRED,
		UNAVAILABLE
	}

	/**
	 * A value snapshot of the floorplan view: center, zoom, rotation, marker position and angle,
	 * and follow flags. Its equality is what lets floorplanState drop unchanged frames.
	 */
	static final class FloorplanState {
		private final PointF centeredOn;
		private final float zoom;
		private final float rotationAngle;
		private final PointF positionMarkerCoordinates;
		private final float positionMarkerRotationAngle;
		private final boolean centeredOnPosition;
		private final boolean rotatedByPosition;

		public FloorplanState(PointF centeredOn, float zoom, float rotationAngle, PointF positionMarkerCoordinates, float positionMarkerRotationAngle, boolean centeredOnPosition,
				boolean rotatedByPosition) {
			this.centeredOn = centeredOn;
			this.zoom = zoom;
			this.rotationAngle = rotationAngle;
			this.positionMarkerCoordinates = positionMarkerCoordinates;
			this.positionMarkerRotationAngle = positionMarkerRotationAngle;
			this.centeredOnPosition = centeredOnPosition;
			this.rotatedByPosition = rotatedByPosition;
		}

		public final PointF getCenteredOn() {
			return centeredOn;
		}

		public final PointF getPositionMarkerCoordinates() {
			return positionMarkerCoordinates;
		}

		public final float getPositionMarkerRotationAngle() {
			return positionMarkerRotationAngle;
		}

		public final float getRotationAngle() {
			return rotationAngle;
		}

		@Override
		public boolean equals(Object other) {
			if (this != other) {
				if (other instanceof FloorplanState) {
					FloorplanState state = (FloorplanState) other;
					// Floats are compared with Float.compare. Two NaN zooms count as equal, while
					// 0.0 and -0.0 count as different, matching floatToIntBits in hashCode.
					if (Intrinsics.areEqual(centeredOn, state.centeredOn) && Float.compare(zoom, state.zoom) == 0 && Float.compare(rotationAngle, state.rotationAngle) == 0
							&& Intrinsics.areEqual(positionMarkerCoordinates, state.positionMarkerCoordinates) && Float.compare(positionMarkerRotationAngle, state.positionMarkerRotationAngle) == 0 && centeredOnPosition == state.centeredOnPosition && rotatedByPosition == state.rotatedByPosition) {
						return true;
					}
				}
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			PointF center = centeredOn;
			int result = (((center != null ? center.hashCode() : 0) * 31 + Float.floatToIntBits(zoom)) * 31 + Float.floatToIntBits(rotationAngle))
					* 31;
			PointF marker = positionMarkerCoordinates;
			result = ((result + (marker != null ? marker.hashCode() : 0)) * 31 + Float.floatToIntBits(positionMarkerRotationAngle)) * 31;
			result = (result + (centeredOnPosition ? 1 : 0)) * 31;
			return result + (rotatedByPosition ? 1 : 0);
		}

		@Override
		public String toString() {
			return "FloorplanState(centeredOn=" + centeredOn + ", zoom=" + zoom + ", rotationAngle=" + rotationAngle
					+ ", positionMarkerCoordinates=" + positionMarkerCoordinates + ", positionMarkerRotationAngle=" + positionMarkerRotationAngle
					+ ", centeredOnPosition=" + centeredOnPosition + ", rotatedByPosition=" + rotatedByPosition + ")";
		}
	}

	/**
	 * SHARE exports with the app watermark for sharing, and DEBUG exports for the feedback email.
	 */
	enum ExportMode {
		SHARE,
		DEBUG
	}
}
