package com.alvavia.usurvey.ui.speedtest.dashboard;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.CachePolicy;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.CachedDataSource;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.DataSources;
import com.alvavia.usurvey.R;
import com.alvavia.usurvey.analytics.Analytics;
import com.alvavia.usurvey.analytics.event.SpeedtestEvent;
import com.alvavia.usurvey.domain.network.connection.ConnectionState;
import com.alvavia.usurvey.domain.network.connection.NetworkConnection;
import com.alvavia.usurvey.domain.speedtest.ResultSource;
import com.alvavia.usurvey.domain.speedtest.result.SpeedtestResult2;
import com.alvavia.usurvey.domain.speedtest.result.SpeedtestResult2.SpeedtestResultManager;
import com.alvavia.usurvey.domain.speedtest.server.SpeedtestServerModels.InternetSpeedtestServerManager;
import com.alvavia.usurvey.domain.speedtest.server.SpeedtestServerModels.InternetSpeedtestServerManager.InternetServerState;
import com.alvavia.usurvey.domain.wifi.connection.WifiConnectionManager;
import com.alvavia.usurvey.presentation.components.button.ButtonModel;
import com.alvavia.usurvey.presentation.components.network.NetworkInfoState;
import com.alvavia.usurvey.presentation.components.network.NetworkInfoViewOperator;
import com.alvavia.usurvey.presentation.components.network.NetworkTopologyViewOperator;
import com.alvavia.usurvey.presentation.components.network.TopologyState;
import com.alvavia.usurvey.presentation.components.speedtest.LastSpeedtestViewOperator;
import com.alvavia.usurvey.presentation.components.speedtest.lasttest.DashboardHeader;
import com.alvavia.usurvey.presentation.components.speedtest.result.ResultUiModel;
import com.alvavia.usurvey.presentation.components.speedtest.result.SpeedUiModel;
import com.alvavia.usurvey.presentation.components.toolbar.ContentState;
import com.alvavia.usurvey.presentation.resources.Color;
import com.alvavia.usurvey.presentation.resources.Image;
import com.alvavia.usurvey.presentation.resources.Text;
import com.alvavia.usurvey.ui.app.speedtest.dashboard.SpeedtestDashboard;
import com.alvavia.usurvey.ui.app.speedtest.results.list.ResultListItem;
import com.alvavia.usurvey.ui.arch.dialog.DialogButton;
import com.alvavia.usurvey.ui.arch.dialog.DialogModel;
import com.alvavia.usurvey.ui.arch.routing.Route;
import com.alvavia.usurvey.ui.arch.routing.ViewRouter;
import com.alvavia.usurvey.ui.speedtest.result.SpeedtestResultMapperDefaults;

import common.foundation.extensions.base.data.value.NullableValue;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.Flowables;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.reactivestreams.Publisher;

/**
 * Dashboard view model. It exposes cached streams for the toolbar, network info, last test,
 * topology, the two buttons and the results list, and turns dashboard actions into navigation,
 * analytics events or dialogs.
 */
public final class SpeedtestDashboardVM extends SpeedtestDashboard.VM
        implements SpeedtestResultMapperDefaults {
    // Property references handed to the cached data source delegates.
    static {
        // The slot order must match the propertyRefs index each getter passes to its cache: 0
        // toolbar, 1 network state, 2 last test, 3 topology, 4 start button, 5 server selection
        // button, 6 results.
        KProperty[] properties = new KProperty[7];
        PropertyReference1Impl toolbarModel = new PropertyReference1Impl(SpeedtestDashboardVM.class, "toolbarModel", "getToolbarModel()Lio/reactivex/Flowable;", 0);
        Reflection.property1(toolbarModel);
        properties[0] = toolbarModel;
        PropertyReference1Impl networkState = new PropertyReference1Impl(SpeedtestDashboardVM.class, "networkState", "getNetworkState()Lio/reactivex/Flowable;", 0);
        Reflection.property1(networkState);
        properties[1] = networkState;
        PropertyReference1Impl lastTest = new PropertyReference1Impl(SpeedtestDashboardVM.class, "lastTest", "getLastTest()Lio/reactivex/Flowable;", 0);
        Reflection.property1(lastTest);
        properties[2] = lastTest;
        PropertyReference1Impl networkTopology = new PropertyReference1Impl(SpeedtestDashboardVM.class, "networkTopology", "getNetworkTopology()Lio/reactivex/Flowable;", 0);
        Reflection.property1(networkTopology);
        properties[3] = networkTopology;
        PropertyReference1Impl speedTestStartBtn = new PropertyReference1Impl(SpeedtestDashboardVM.class, "speedTestStartBtn", "getSpeedTestStartBtn()Lio/reactivex/Flowable;", 0);
        Reflection.property1(speedTestStartBtn);
        properties[4] = speedTestStartBtn;
        PropertyReference1Impl serverSelectionBtn = new PropertyReference1Impl(SpeedtestDashboardVM.class, "serverSelectionBtn", "getServerSelectionBtn()Lio/reactivex/Flowable;", 0);
        Reflection.property1(serverSelectionBtn);
        properties[5] = serverSelectionBtn;
        PropertyReference1Impl results = new PropertyReference1Impl(SpeedtestDashboardVM.class, "results", "getResults()Lio/reactivex/Flowable;", 0);
        Reflection.property1(results);
        properties[6] = results;
        propertyRefs = properties;
    }

    static final KProperty[] propertyRefs;

    private final Context context;

    private final NetworkConnection networkConnection;

    private final WifiConnectionManager wifiConnection;

    private final InternetSpeedtestServerManager internetSpeedtestServerManager;

    private final ViewRouter viewRouter;

    private final NetworkInfoViewOperator networkInfoViewOperator;

    private final NetworkTopologyViewOperator networkTopologyViewOperator;

    private final LastSpeedtestViewOperator lastSpeedtestViewOperator;

    private final SpeedtestResultManager resultManager;

    private final Analytics analytics;

    private final CachedDataSource toolbarModelCache;

    private final CachedDataSource networkStateCache;

    private final CachedDataSource lastTestCache;

    private final CachedDataSource networkTopologyCache;

    private final Flowable<InternetServerState> internetServerState;

    private final CachedDataSource startButtonCache;

    private final CachedDataSource serverSelectionButtonCache;

    private final CachedDataSource resultsCache;

    public SpeedtestDashboardVM(Context appContext, NetworkConnection networkConnection, WifiConnectionManager wifiConnection, InternetSpeedtestServerManager internetSpeedtestServerManager, ViewRouter viewRouter, NetworkInfoViewOperator networkInfoViewOperator, NetworkTopologyViewOperator networkTopologyViewOperator, LastSpeedtestViewOperator lastSpeedtestViewOperator, SpeedtestResultManager resultManager, Analytics analytics) {
        super();
        this.context = appContext;
        this.networkConnection = networkConnection;
        this.wifiConnection = wifiConnection;
        this.internetSpeedtestServerManager = internetSpeedtestServerManager;
        this.viewRouter = viewRouter;
        this.networkInfoViewOperator = networkInfoViewOperator;
        this.networkTopologyViewOperator = networkTopologyViewOperator;
        this.lastSpeedtestViewOperator = lastSpeedtestViewOperator;
        this.resultManager = resultManager;
        this.analytics = analytics;
        // Every cache starts at STARTED. The content caches use the permanent policy; the two
        // button caches pass no policy.
        Lifecycle.State startAt = Lifecycle.State.STARTED;
        CachePolicy cachePermanent = CachePolicy.CACHE_PERMANENT;
        final class ToolbarModelProvider extends Lambda<Flowable<ContentState.ActionResult<SpeedtestDashboard.DashboardAction>>>
                implements Function0<Flowable<ContentState.ActionResult<SpeedtestDashboard.DashboardAction>>> {
            ToolbarModelProvider() {
                super(0);
            }

            @Override
            public final Flowable<ContentState.ActionResult<SpeedtestDashboard.DashboardAction>> invoke() {
                // The toolbar depends only on whether the count is above zero, so 3 and 4 results
                // give the same model. distinctUntilChanged drops consecutive models that are
                // equal.
                Flowable toolbarModel = SpeedtestDashboardVM.this.resultManager.resultsCount()
                        .map(ResultsVisibilityMapper.INSTANCE)
                        .map(ResultsToolbarMapper.INSTANCE)
                        .distinctUntilChanged();
                return toolbarModel;
            }
        }
        this.toolbarModelCache = DataSources.dataSource$default(this, startAt, cachePermanent, null, new ToolbarModelProvider(), 4, null);
        final class NetworkStateProvider extends Lambda<Flowable<NetworkInfoState>>
                implements Function0<Flowable<NetworkInfoState>> {
            NetworkStateProvider() {
                super(0);
            }

            @Override
            public final Flowable<NetworkInfoState> invoke() {
                return SpeedtestDashboardVM.this.networkInfoViewOperator.observeNetworkInfo();
            }
        }
        this.networkStateCache = DataSources.dataSource$default(this, startAt, cachePermanent, null, new NetworkStateProvider(), 4, null);
        final class LastTestProvider extends Lambda<Flowable<DashboardHeader>>
                implements Function0<Flowable<DashboardHeader>> {
            LastTestProvider() {
                super(0);
            }

            @Override
            public final Flowable<DashboardHeader> invoke() {
                return SpeedtestDashboardVM.this.lastSpeedtestViewOperator.observeLastTest();
            }
        }
        this.lastTestCache = DataSources.dataSource$default(this, startAt, cachePermanent, null, new LastTestProvider(), 4, null);
        final class NetworkTopologyProvider extends Lambda<Flowable<TopologyState>>
                implements Function0<Flowable<TopologyState>> {
            NetworkTopologyProvider() {
                super(0);
            }

            @Override
            public final Flowable<TopologyState> invoke() {
                return SpeedtestDashboardVM.this.networkTopologyViewOperator.observeTopology(true);
            }
        }
        this.networkTopologyCache = DataSources.dataSource$default(this, startAt, cachePermanent, null, new NetworkTopologyProvider(), 4, null);
        // ServerStateReducer folds the server states so that a Loading following an Error keeps
        // reporting the Error. refCount lets both button streams share one upstream subscription,
        // connected while at least one of them is subscribed.
        Flowable internetState = internetSpeedtestServerManager.getState().scan(ServerStateReducer.INSTANCE).Y0(1).refCount();
        // This is assigned before the button providers that read it are created.
        this.internetServerState = internetState;
        final class StartButtonProvider extends Lambda<Flowable<ButtonModel>>
                implements Function0<Flowable<ButtonModel>> {
            StartButtonProvider() {
                super(0);
            }

            @Override
            public final Flowable<ButtonModel> invoke() {
                // The start button is recomputed whenever either the server state or the
                // connection state emits. StartButtonStateMapper holds the rules.
                Flowable startButton = Flowables.INSTANCE.combineLatest(SpeedtestDashboardVM.this.internetServerState,
                        SpeedtestDashboardVM.this.networkConnection.getState())
                        .map(StartButtonStateMapper.INSTANCE)
                        .distinctUntilChanged();
                return startButton;
            }
        }
        // Unlike the content caches, this passes no cache policy but a default model: the same
        // Visible model with false that the mapper returns while not connected.
        this.startButtonCache = DataSources.dataSource$default(this, startAt, null, new ButtonModel.ButtonState.Visible(new Text.ResourceText(R.string.speedtest_board_start_speedtest_button_text, false, 2, null), false), new StartButtonProvider(), 2, null);
        final class ServerSelectionButtonProvider extends Lambda<Flowable<ButtonModel>>
                implements Function0<Flowable<ButtonModel>> {
            ServerSelectionButtonProvider() {
                super(0);
            }

            @Override
            public final Flowable<ButtonModel> invoke() {
                // The same inputs as the start button, but mapped by the server selection rules.
                Flowable serverSelectionButton = Flowables.INSTANCE.combineLatest(SpeedtestDashboardVM.this.internetServerState,
                        SpeedtestDashboardVM.this.networkConnection.getState())
                        .map(ServerSelectionButtonStateMapper.INSTANCE)
                        .distinctUntilChanged();
                return serverSelectionButton;
            }
        }
        // This uses the same default as the start button, with the server selection text.
        this.serverSelectionButtonCache = DataSources.dataSource$default(this, startAt, null, new ButtonModel.ButtonState.Visible(new Text.ResourceText(R.string.speedtest_board_server_selection_button_text, false, 2, null), false), new ServerSelectionButtonProvider(), 2, null);
        final class ResultsProvider extends Lambda<Flowable<List<ResultListItem>>>
                implements Function0<Flowable<List<ResultListItem>>> {
            ResultsProvider() {
                super(0);
            }

            @Override
            public final Flowable<List<ResultListItem>> invoke() {
                Flowables flowables = Flowables.INSTANCE;
                // Only the connection type and the SSID decide which results are shown. A status
                // change that keeps the same type does not query again.
                Flowable connectionType = SpeedtestDashboardVM.this.networkConnection.getState().map(ConnectionTypeMapper.INSTANCE);
                Flowable connectionName = SpeedtestDashboardVM.this.wifiConnection.getConnection().map(ConnectionNameMapper.INSTANCE);
                // distinctUntilChanged keeps an unchanged type and SSID pair from starting another
                // results query.
                Flowable results = flowables.combineLatest(connectionType, connectionName).distinctUntilChanged().r1(
                        new Function<Pair<? extends ConnectionState.ConnectionType, NullableValue<String>>, Publisher<? extends List<ResultListItem>>>() {
                            @Override
                            public final Publisher<? extends List<ResultListItem>> apply(Pair<? extends ConnectionState.ConnectionType, NullableValue<String>> connection) {
                                ConnectionState.ConnectionType type = connection.a();
                                NullableValue ssid = connection.b();
                                // The SSID is null whenever the Wi-Fi state was not WifiConnected.
                                return SpeedtestDashboardVM.this.resultManager.observeResults(type, (String) ssid.getValue(), 30)
                                        .r1(ResultsListToObservable.INSTANCE).map(new Function<List<SpeedtestResult2>, List<ResultListItem>>() {
                                            @Override
                                            public final List<ResultListItem> apply(List<SpeedtestResult2> results) {
                                                // The highest speed over all results is shared by every item.
                                                Iterator<SpeedtestResult2> iterator = results.iterator();
                                                Long highest;
                                                // highest stays null only for an empty list. Then
                                                // the item loop below never runs, the exception
                                                // further down is not reached, and an empty list is
                                                // returned.
                                                if (!iterator.hasNext()) {
                                                    highest = null;
                                                } else {
                                                    // Example: results whose highest rates are
                                                    // 5_000_000, 12_000_000 and 8_000_000 bps give
                                                    // 12_000_000 as the maximum shared by all three
                                                    // items.
                                                    highest = SpeedtestDashboardVM.this.highestBps(iterator.next());
                                                    while (iterator.hasNext()) {
                                                        Long value = SpeedtestDashboardVM.this.highestBps(iterator.next());
                                                        if (highest.compareTo(value) < 0) {
                                                            highest = value;
                                                        }
                                                    }
                                                }
                                                List<ResultListItem> list = new ArrayList<>();
                                                Iterator<SpeedtestResult2> resultIterator = results.iterator();
                                                int index = 0;
                                                while (resultIterator.hasNext()) {
                                                    SpeedtestResult2 result = resultIterator.next();
                                                    int nextIndex = index + 1;
                                                    // The index can only turn negative through int
                                                    // overflow, past Integer.MAX_VALUE items.
                                                    if (index < 0) {
                                                        CollectionsKt.p();
                                                        throw null;
                                                    }
                                                    // A separator goes before every result except the
                                                    // first, keyed by the following result's id. Three
                                                    // results give five items: result, separator,
                                                    // result, separator, result.
                                                    if (index != 0) {
                                                        list.add(new ResultListItem.Separator(result.getId()));
                                                    }
                                                    SpeedtestDashboardVM vm = SpeedtestDashboardVM.this;
                                                    Context context = vm.context;
                                                    // The SSID counts as unknown exactly when no
                                                    // connected Wi-Fi name was available.
                                                    boolean ssidUnknown = ssid.getValue() == null;
                                                    if (highest == null) {
                                                        throw new IllegalStateException("some speed value must be available when creating result items");
                                                    }
                                                    ResultUiModel model = vm.asResultUiModel(result, context, ssidUnknown, highest.longValue());
                                                    list.add(new ResultListItem.Result(model));
                                                    index = nextIndex;
                                                }
                                                return list;
                                            }
                                        });
                            }
                        });
                return results;
            }
        }
        this.resultsCache = DataSources.dataSource$default(this, startAt, cachePermanent, null, new ResultsProvider(), 4, null);
    }

    /**
     * Warning shown before a test on mobile data. The positive button yields Instance, which
     * starts the test; the negative button yields no action.
     */
    private final DialogModel<SpeedtestDashboard.DashboardAction> createDataUsageDialog() {
        return new DialogModel(new Text.ResourceText(R.string.speedtest_board_data_usage_warning_dialog_title, false, 2, null), new Text.ResourceText(R.string.speedtest_board_data_usage_warning_dialog_message, false, 2, null), new DialogButton(new Text.ResourceText(R.string.speedtest_board_data_usage_warning_dialog_button_positive, false, 2, null), DataUsagePositiveAction.INSTANCE), new DialogButton(new Text.ResourceText(R.string.speedtest_board_data_usage_warning_dialog_button_negative, false, 2, null), DataUsageNegativeAction.INSTANCE), null, 16, null);
    }

    @Override
    public void releaseResources() {
        bindRoutingRequests();
        bindInternetRequests();
        bindSimpleRequests();
        bindTopologyRequests();
    }

    /**
     * Refresh requests open the network details screen.
     */
    private final void bindSimpleRequests() {
        Observable<SpeedtestDashboard.DashboardAction.Refresh> requests = SealedViewModel.observeViewRequests(this, getRequestScheduler()).ofType(SpeedtestDashboard.DashboardAction.Refresh.class);
        Completable subscription = requests.a0(new Function<SpeedtestDashboard.DashboardAction.Refresh, CompletableSource>() {
            @Override
            public final CompletableSource apply(SpeedtestDashboard.DashboardAction.Refresh request) {
                return viewRouter.navigate(Route.Network.Details.INSTANCE);
            }
        });
        subscribeCompletableUntilCleared(subscription);
    }

    /**
     * Reload logs the server selection event and opens server selection. Back opens the results
     * manager. DeviceSelected opens the detail of the chosen result id.
     */
    private final void bindRoutingRequests() {
        Observable<SpeedtestDashboard.DashboardAction.Reload> reloadRequests = SealedViewModel.observeViewRequests(this, getRequestScheduler()).ofType(SpeedtestDashboard.DashboardAction.Reload.class);
        Completable subscription = reloadRequests.a0(new Function<SpeedtestDashboard.DashboardAction.Reload, CompletableSource>() {
            @Override
            public final CompletableSource apply(SpeedtestDashboard.DashboardAction.Reload request) {
                return analytics.logEvent(new SpeedtestEvent.ServerSelectionOpened())
                        .c(viewRouter.navigate(Route.Speedtest.ServerSelection.INSTANCE));
            }
        });
        subscribeCompletableUntilCleared(subscription);
        Observable<SpeedtestDashboard.DashboardAction.Back> backRequests = SealedViewModel.observeViewRequests(this, getRequestScheduler()).ofType(SpeedtestDashboard.DashboardAction.Back.class);
        Completable subscription2 = backRequests.a0(new Function<SpeedtestDashboard.DashboardAction.Back, CompletableSource>() {
            @Override
            public final CompletableSource apply(SpeedtestDashboard.DashboardAction.Back request) {
                return viewRouter.navigate(new Route.Speedtest.Results.Manager(false, 1, null));
            }
        });
        subscribeCompletableUntilCleared(subscription2);
        Observable<SpeedtestDashboard.DashboardAction.DeviceSelected> deviceRequests = SealedViewModel.observeViewRequests(this, getRequestScheduler()).ofType(SpeedtestDashboard.DashboardAction.DeviceSelected.class);
        Completable subscription3 = deviceRequests.a0(new Function<SpeedtestDashboard.DashboardAction.DeviceSelected, CompletableSource>() {
            @Override
            public final CompletableSource apply(SpeedtestDashboard.DashboardAction.DeviceSelected request) {
                return viewRouter.navigate(new Route.Speedtest.Results.Detail(request.getId(), false, 2, null));
            }
        });
        subscribeCompletableUntilCleared(subscription3);
    }

    private final void bindInternetRequests() {
        Observable<SpeedtestDashboard.DashboardAction.Dismiss> dismissRequests = SealedViewModel.observeViewRequests(this, getRequestScheduler()).ofType(SpeedtestDashboard.DashboardAction.Dismiss.class);
        // Dismiss acts as the start request. It reads one current connection state, then asks for
        // confirmation on mobile data or starts the test directly.
        Completable subscription = dismissRequests.e0(new Function<SpeedtestDashboard.DashboardAction.Dismiss, SingleSource<? extends ConnectionState>>() {
            @Override
            public final SingleSource<? extends ConnectionState> apply(SpeedtestDashboard.DashboardAction.Dismiss it) {
                return networkConnection.getState().h0();
            }
        }).a0(new Function<ConnectionState, CompletableSource>() {
            @Override
            public final CompletableSource apply(ConnectionState connectionState) {
                Completable completable;
                // On mobile data the user is warned before the test starts.
                if (connectionState.getType() == ConnectionState.ConnectionType.MOBILE) {
                    SpeedtestDashboardVM vm = SpeedtestDashboardVM.this;
                    completable = vm.sendEvent(new SpeedtestDashboard.Event.ShowDialog(vm.createDataUsageDialog()));
                } else {
                    completable = analytics.logEvent(new SpeedtestEvent.SpeedtestStarted())
                            .c(viewRouter.navigate(Route.Speedtest.Test.Internet.INSTANCE));
                }
                return completable;
            }
        });
        subscribeCompletableUntilCleared(subscription);
        // Instance comes from the positive button of the data usage dialog. It starts the test
        // without checking the connection type again.
        Observable<SpeedtestDashboard.DashboardAction.Instance> confirmRequests = SealedViewModel.observeViewRequests(this, getRequestScheduler()).ofType(SpeedtestDashboard.DashboardAction.Instance.class);
        Completable subscription2 = confirmRequests.a0(new Function<SpeedtestDashboard.DashboardAction.Instance, CompletableSource>() {
            @Override
            public final CompletableSource apply(SpeedtestDashboard.DashboardAction.Instance it) {
                return analytics.logEvent(new SpeedtestEvent.SpeedtestStarted())
                        .c(viewRouter.navigate(Route.Speedtest.Test.Internet.INSTANCE));
            }
        });
        subscribeCompletableUntilCleared(subscription2);
    }

    /**
     * Topology clicks are handed to the topology operator by item id; no navigation happens here.
     */
    private final void bindTopologyRequests() {
        Observable<SpeedtestDashboard.DashboardAction.TopologyItemClicked> requests = SealedViewModel.observeViewRequests(this, getRequestScheduler()).ofType(SpeedtestDashboard.DashboardAction.TopologyItemClicked.class);
        Completable subscription = requests.a0(new Function<SpeedtestDashboard.DashboardAction.TopologyItemClicked, CompletableSource>() {
            @Override
            public final CompletableSource apply(SpeedtestDashboard.DashboardAction.TopologyItemClicked request) {
                return networkTopologyViewOperator.selectItem(request.getId());
            }
        });
        subscribeCompletableUntilCleared(subscription);
    }

    /**
     * The result mapping methods below forward to SpeedtestResultMapperDefaults, passing this view
     * model as the receiver.
     */
    @Override
    public ResultUiModel asResultUiModel(SpeedtestResult2 result, Context context, boolean ssidUnknown, long highestBps) {
        return SpeedtestResultMapperDefaults.DefaultImpls.asResultUiModel(this, result, context, ssidUnknown, highestBps);
    }

    @Override
    public long highestBps(SpeedtestResult2 result) {
        return SpeedtestResultMapperDefaults.DefaultImpls.highestBps(this, result);
    }

    @Override
    public int textRes(ConnectionState.ConnectionType connectionType) {
        return SpeedtestResultMapperDefaults.DefaultImpls.textRes(this, connectionType);
    }

    @Override
    public Color color(ConnectionState.Status status) {
        return SpeedtestResultMapperDefaults.DefaultImpls.color(this, status);
    }

    @Override
    public Text connectionDescription(ConnectionState.ConnectionType connectionType,
            ConnectionState.Status connectionState, String networkName) {
        return SpeedtestResultMapperDefaults.DefaultImpls.connectionDescription(this, connectionType, connectionState, networkName);
    }

    @Override
    public SpeedUiModel speedModel(Long first, Long second) {
        return SpeedtestResultMapperDefaults.DefaultImpls.speedModel(this, first, second);
    }

    @Override
    public Text topologyAndLatencyInfo(SpeedtestResult2.TopologyInfo topologyInfo) {
        return SpeedtestResultMapperDefaults.DefaultImpls.topologyAndLatencyInfo(this, topologyInfo);
    }

    @Override
    public Image sourceIcon(ResultSource source) {
        return SpeedtestResultMapperDefaults.DefaultImpls.sourceIcon(this, source);
    }

    @Override
    public Text timestampText(SpeedtestResult2 result, Context context) {
        return SpeedtestResultMapperDefaults.DefaultImpls.timestampText(this, result, context);
    }

    @Override
    public int iconRes(ConnectionState.ConnectionType connectionType) {
        return SpeedtestResultMapperDefaults.DefaultImpls.iconRes(this, connectionType);
    }

    /**
     * Each getter reads its cache through the property reference at the matching propertyRefs
     * index.
     */
    @Override
    public Flowable<ContentState.ActionResult<SpeedtestDashboard.DashboardAction>> getToolbarModel() {
        return (Flowable) toolbarModelCache.getValue(this, propertyRefs[0]);
    }

    @Override
    public Flowable<NetworkInfoState> getNetworkState() {
        return (Flowable) networkStateCache.getValue(this, propertyRefs[1]);
    }

    @Override
    public Flowable<DashboardHeader> getLastTest() {
        return (Flowable) lastTestCache.getValue(this, propertyRefs[2]);
    }

    @Override
    public Flowable<TopologyState> getNetworkTopology() {
        return (Flowable) networkTopologyCache.getValue(this, propertyRefs[3]);
    }

    @Override
    public Flowable<ButtonModel> getSpeedTestStartBtn() {
        return (Flowable) startButtonCache.getValue(this, propertyRefs[4]);
    }

    @Override
    public Flowable<ButtonModel> getServerSelectionBtn() {
        return (Flowable) serverSelectionButtonCache.getValue(this, propertyRefs[5]);
    }

    @Override
    public Flowable<List<ResultListItem>> getResults() {
        return (Flowable) resultsCache.getValue(this, propertyRefs[6]);
    }
}
