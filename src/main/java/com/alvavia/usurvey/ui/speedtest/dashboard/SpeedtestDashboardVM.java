/*
 * Assembles the speedtest dashboard state from the network, Wi-Fi, server and result managers.
 * Each stream is built by a provider lambda, wrapped in a LifecycleFlowableStreamDelegate at
 * STARTED, and read through its getter together with the matching property reference. The start
 * and server selection buttons share one server state stream, reduced by ServerStateReducer and
 * replayed, and each combines it with the network connection. The results list is re-queried when
 * the connection type or Wi-Fi name changes, and each fetched list is re-emitted every 30 seconds.
 * After creation, three bind methods subscribe to view requests for routing, starting a test and
 * topology clicks.
 */
package com.alvavia.usurvey.ui.speedtest.dashboard;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.streams.LifecycleFlowableStreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType;
import com.alvavia.lib.utils.rx.nullability.NullableValue;
import com.alvavia.usurvey.R;
import com.alvavia.usurvey.network.InternetAvailability;
import com.alvavia.usurvey.model.network.connection.NetworkConnection;
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager;
import com.alvavia.usurvey.model.speedtest.SpeedtestType;
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest;
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager.TestServerState;
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult;
import com.alvavia.usurvey.model.wifi.connection.WifiConnection;
import com.alvavia.usurvey.ui.app.speedtest.dashboard.SpeedtestDashboard;
import com.alvavia.usurvey.ui.app.speedtest.results.SpeedtestResultsAdapter.Item;
import com.alvavia.usurvey.ui.arch.dialog.SimpleAlertDialog;
import com.alvavia.usurvey.ui.arch.routing.ViewRouter;
import com.alvavia.usurvey.ui.arch.routing.ViewRouting;
import com.alvavia.usurvey.ui.model.CommonColor;
import com.alvavia.usurvey.ui.model.Image;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.speedtest.result.SpeedtestResultUIMixin;
import com.alvavia.usurvey.ui.view.button.WMButton;
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar;
import com.alvavia.usurvey.ui.view.network.NetworkInfo;
import com.alvavia.usurvey.ui.view.network.NetworkInfoViewOperator;
import com.alvavia.usurvey.ui.view.network.NetworkTopologyView;
import com.alvavia.usurvey.ui.view.network.NetworkTopologyViewOperator;
import com.alvavia.usurvey.ui.view.speedtest.LastSpeedtestViewOperator;
import com.alvavia.usurvey.ui.view.speedtest.item.SpeedtestResultItem;
import com.alvavia.usurvey.ui.view.speedtest.last.LastSpeedtestInfo;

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
 * topology, the two buttons and the results list, and turns dashboard requests into navigation
 * or dialogs.
 */
public final class SpeedtestDashboardVM extends SpeedtestDashboard.VM
        implements SpeedtestResultUIMixin {
    // Property references handed to the cached data source delegates.
    static {
        // The array order is fixed: index 0 is toolbarModel and index 6 is results. Each getter
        // below reads its own index, so the order here and the indices in the getters must stay in
        // step.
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

    /**
     * It is assigned once, in the static block above. Java allows that assignment before the
     * declaration because the block only writes the field and never reads it.
     */
    static final KProperty[] propertyRefs;

    /**
     * Used only when building result items, where it is passed to asResultUiModel.
     */
    private final Context context;

    /**
     * Source of the connection state for both buttons, for the results query and for the mobile
     * data check on start.
     */
    private final NetworkConnectionManager networkConnection;

    /**
     * Supplies the Wi-Fi state, whose name, through ConnectionNameMapper, narrows the results
     * query.
     */
    private final WifiConnection.Manager wifiConnection;

    /**
     * Read once in the constructor to build internetServerState.
     */
    private final InternetSpeedtest.ServerManager internetSpeedtestServerManager;

    /**
     * Receives every navigation event posted by the bind methods.
     */
    private final ViewRouter viewRouter;

    private final NetworkInfoViewOperator networkInfoViewOperator;

    /**
     * Provides the topology stream and also handles topology item clicks.
     */
    private final NetworkTopologyViewOperator networkTopologyViewOperator;

    private final LastSpeedtestViewOperator lastSpeedtestViewOperator;

    /**
     * Supplies both the results count used for the toolbar and the filtered results lists.
     */
    private final SpeedtestResult.Manager resultManager;

    private final LifecycleFlowableStreamDelegate<ReactiveToolbar.Model<SpeedtestDashboard.Request>> toolbarModelCache;

    private final LifecycleFlowableStreamDelegate<NetworkInfo.State> networkStateCache;

    private final LifecycleFlowableStreamDelegate<LastSpeedtestInfo.Model> lastTestCache;

    private final LifecycleFlowableStreamDelegate<NetworkTopologyView.Model> networkTopologyCache;

    /**
     * Shared by both button providers, so ServerStateReducer runs over a single subscription
     * instead of one per button.
     */
    private final Flowable<TestServerState> internetServerState;

    private final LifecycleFlowableStreamDelegate<WMButton.State> startButtonCache;

    private final LifecycleFlowableStreamDelegate<WMButton.State> serverSelectionButtonCache;

    private final LifecycleFlowableStreamDelegate<List<Item>> resultsCache;

    public SpeedtestDashboardVM(Context appContext, NetworkConnectionManager networkConnection, WifiConnection.Manager wifiConnection, InternetSpeedtest.ServerManager internetSpeedtestServerManager, ViewRouter viewRouter, NetworkInfoViewOperator networkInfoViewOperator, NetworkTopologyViewOperator networkTopologyViewOperator, LastSpeedtestViewOperator lastSpeedtestViewOperator, SpeedtestResult.Manager resultManager) {
        // All collaborators are stored before the provider lambdas are created, because those
        // lambdas read them through SpeedtestDashboardVM.this.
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
        // Every cache starts at STARTED. The content caches use the permanent policy; the two
        // button caches use NONE.
        Lifecycle.State startAt = Lifecycle.State.STARTED;
        StreamCacheType cachePermanent = StreamCacheType.CACHE_PERMANENT;
        final class ToolbarModelProvider extends Lambda<Flowable<ReactiveToolbar.Model<SpeedtestDashboard.Request>>>
                implements Function0<Flowable<ReactiveToolbar.Model<SpeedtestDashboard.Request>>> {
            ToolbarModelProvider() {
                super(0);
            }

            @Override
            public final Flowable<ReactiveToolbar.Model<SpeedtestDashboard.Request>> invoke() {
                // Each results count passes through ResultsVisibilityMapper and then
                // ResultsToolbarMapper. distinctUntilChanged then drops consecutive models that
                // are equal.
                Flowable toolbarModel = SpeedtestDashboardVM.this.resultManager.resultsCount()
                        .map(ResultsVisibilityMapper.INSTANCE)
                        .map(ResultsToolbarMapper.INSTANCE)
                        .distinctUntilChanged();
                return toolbarModel;
            }
        }
        // null is passed where the button caches pass a default model, so this cache has no
        // initial model of its own.
        this.toolbarModelCache = new LifecycleFlowableStreamDelegate<>(this, startAt, cachePermanent, null, new ToolbarModelProvider());
        final class NetworkStateProvider extends Lambda<Flowable<NetworkInfo.State>>
                implements Function0<Flowable<NetworkInfo.State>> {
            NetworkStateProvider() {
                super(0);
            }

            @Override
            public final Flowable<NetworkInfo.State> invoke() {
                return SpeedtestDashboardVM.this.networkInfoViewOperator.getNetworkState();
            }
        }
        this.networkStateCache = new LifecycleFlowableStreamDelegate<>(this, startAt, cachePermanent, null, new NetworkStateProvider());
        final class LastTestProvider extends Lambda<Flowable<LastSpeedtestInfo.Model>>
                implements Function0<Flowable<LastSpeedtestInfo.Model>> {
            LastTestProvider() {
                super(0);
            }

            @Override
            public final Flowable<LastSpeedtestInfo.Model> invoke() {
                return SpeedtestDashboardVM.this.lastSpeedtestViewOperator.getLastSpeedtestTest();
            }
        }
        this.lastTestCache = new LifecycleFlowableStreamDelegate<>(this, startAt, cachePermanent, null, new LastTestProvider());
        final class NetworkTopologyProvider extends Lambda<Flowable<NetworkTopologyView.Model>>
                implements Function0<Flowable<NetworkTopologyView.Model>> {
            NetworkTopologyProvider() {
                super(0);
            }

            @Override
            public final Flowable<NetworkTopologyView.Model> invoke() {
                // The true argument is passed through unchanged to the topology operator.
                return SpeedtestDashboardVM.this.networkTopologyViewOperator.networkTopology(true);
            }
        }
        this.networkTopologyCache = new LifecycleFlowableStreamDelegate<>(this, startAt, cachePermanent, null, new NetworkTopologyProvider());
        // scan applies ServerStateReducer. replay(1) hands the latest reduced state to the second
        // subscriber. refCount connects on the first subscriber and disconnects after the last one
        // leaves; a later reconnect resubscribes upstream and restarts the scan. This field has to
        // be set before either button provider can read it.
        Flowable internetState = internetSpeedtestServerManager.getTestServerState().scan(ServerStateReducer.INSTANCE).replay(1).refCount();
        this.internetServerState = internetState;
        final class StartButtonProvider extends Lambda<Flowable<WMButton.State>>
                implements Function0<Flowable<WMButton.State>> {
            StartButtonProvider() {
                super(0);
            }

            @Override
            public final Flowable<WMButton.State> invoke() {
                // combineLatest emits only after both sources have emitted once, and then on each
                // new value of either. StartButtonStateMapper turns each pair into a button state,
                // and repeated equal states are dropped.
                Flowable startButton = Flowables.INSTANCE.combineLatest(SpeedtestDashboardVM.this.internetServerState,
                        SpeedtestDashboardVM.this.networkConnection.getState())
                        .map(StartButtonStateMapper.INSTANCE)
                        .distinctUntilChanged();
                return startButton;
            }
        }
        // Unlike the content caches, this passes no cache policy but a default model: the same
        // Loaded model, disabled, that the mapper returns while not connected.
        this.startButtonCache = new LifecycleFlowableStreamDelegate<>(this, startAt, StreamCacheType.NONE, new WMButton.State.Available.Loaded(new Text.Resource(R.string.speedtest_board_start_speedtest_button_text, false), false), new StartButtonProvider());
        final class ServerSelectionButtonProvider extends Lambda<Flowable<WMButton.State>>
                implements Function0<Flowable<WMButton.State>> {
            ServerSelectionButtonProvider() {
                super(0);
            }

            @Override
            public final Flowable<WMButton.State> invoke() {
                // This uses the same pairing and the same shared server state as the start button,
                // but maps through ServerSelectionButtonStateMapper instead.
                Flowable serverSelectionButton = Flowables.INSTANCE.combineLatest(SpeedtestDashboardVM.this.internetServerState,
                        SpeedtestDashboardVM.this.networkConnection.getState())
                        .map(ServerSelectionButtonStateMapper.INSTANCE)
                        .distinctUntilChanged();
                return serverSelectionButton;
            }
        }
        // Its default, like the start button's, is the disabled labelled model that its mapper
        // returns when there is no connection.
        this.serverSelectionButtonCache = new LifecycleFlowableStreamDelegate<>(this, startAt, StreamCacheType.NONE, new WMButton.State.Available.Loaded(new Text.Resource(R.string.speedtest_board_server_selection_button_text, false), false), new ServerSelectionButtonProvider());
        final class ResultsProvider extends Lambda<Flowable<List<Item>>>
                implements Function0<Flowable<List<Item>>> {
            ResultsProvider() {
                super(0);
            }

            @Override
            public final Flowable<List<Item>> invoke() {
                Flowables flowables = Flowables.INSTANCE;
                // Only the type is kept, so a network update that does not change the type leaves
                // the results query alone.
                Flowable connectionType = SpeedtestDashboardVM.this.networkConnection.getState().map(ConnectionTypeMapper.INSTANCE);
                // The name is empty unless the Wi-Fi state is Connected.
                Flowable connectionName = SpeedtestDashboardVM.this.wifiConnection.getConnectionState().map(ConnectionNameMapper.INSTANCE);
                // distinctUntilChanged lets a new query happen only when the type and name pair is
                // unequal to the last pair. switchMap then disposes the previous query together
                // with its 30-second repetition, so lists for an earlier network stop arriving.
                Flowable results = flowables.combineLatest(connectionType, connectionName).distinctUntilChanged().switchMap(
                        new Function<Pair<NetworkConnection.Type, NullableValue<String>>, Publisher<? extends List<Item>>>() {
                            @Override
                            public final Publisher<? extends List<Item>> apply(Pair<NetworkConnection.Type, NullableValue<String>> connection) {
                                NetworkConnection.Type type = connection.getFirst();
                                NullableValue<String> ssid = connection.getSecond();
                                // The name may be null when Wi-Fi is not connected. Each list the
                                // manager returns is repeated by ResultsListToObservable, and the
                                // inner switchMap drops that repetition as soon as the manager
                                // emits a newer list.
                                return SpeedtestDashboardVM.this.resultManager.results(type, ssid.getValue(), 30)
                                        .switchMap(ResultsListToObservable.INSTANCE).map(new Function<List<SpeedtestResult>, List<Item>>() {
                                            @Override
                                            public final List<Item> apply(List<SpeedtestResult> results) {
                                                // The highest speed over all results is shared by every item.
                                                Iterator<SpeedtestResult> iterator = results.iterator();
                                                Long highest;
                                                // For an empty list, highest stays null. The item
                                                // loop below then never runs, so the throw is not
                                                // reached and an empty item list is returned.
                                                if (!iterator.hasNext()) {
                                                    highest = null;
                                                } else {
                                                    highest = SpeedtestDashboardVM.this.getHighestBps(iterator.next());
                                                    while (iterator.hasNext()) {
                                                        Long value = SpeedtestDashboardVM.this.getHighestBps(iterator.next());
                                                        // The larger value is kept. Example: results whose
                                                        // highest speeds are 40, 90 and 70 give 90.
                                                        if (highest.compareTo(value) < 0) {
                                                            highest = value;
                                                        }
                                                    }
                                                }
                                                // Items are built in the same order as the results
                                                // list.
                                                List<Item> list = new ArrayList<>();
                                                Iterator<SpeedtestResult> resultIterator = results.iterator();
                                                int index = 0;
                                                while (resultIterator.hasNext()) {
                                                    SpeedtestResult result = resultIterator.next();
                                                    int nextIndex = index + 1;
                                                    // The index can only turn negative through int
                                                    // overflow, past Integer.MAX_VALUE items.
                                                    // A separator goes before every result except the
                                                    // first, keyed by the following result's id. Three
                                                    // results give five items: result, separator,
                                                    // result, separator, result.
                                                    if (index != 0) {
                                                        list.add(new Item.Divider(result.getId()));
                                                    }
                                                    SpeedtestDashboardVM vm = SpeedtestDashboardVM.this;
                                                    Context context = vm.context;
                                                    // This is the same for every result in the list: it
                                                    // is true when the query ran without a Wi-Fi name.
                                                    // It is passed as asResultUiModel's showNetworkInfo
                                                    // flag.
                                                    boolean ssidUnknown = ssid.getValue() == null;
                                                    if (highest == null) {
                                                        // This cannot fire here, because the loop runs only
                                                        // for a non-empty list, and in that case highest was
                                                        // already set from its first result.
                                                        throw new IllegalStateException("some speed value must be available when creating result items");
                                                    }
                                                    // highest is passed as progressRatioMax, so every
                                                    // item's speed bars use the same maximum.
                                                    SpeedtestResultItem.Model model = vm.asResultUiModel(result, context, ssidUnknown, highest.longValue());
                                                    list.add(new Item.Result(model));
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
        this.resultsCache = new LifecycleFlowableStreamDelegate<>(this, startAt, cachePermanent, null, new ResultsProvider());
    }

    /**
     * Warning shown before a test on mobile data. The positive button yields StartTestConfirmed,
     * which starts the test; the negative button yields no action.
     */
    private final SimpleAlertDialog.Model<SpeedtestDashboard.Request> createDataUsageDialog() {
        // Each call builds a new model, while the two button actions are the shared singleton
        // lambdas. The final argument is null.
        return new SimpleAlertDialog.Model<>(new Text.Resource(R.string.speedtest_board_data_usage_warning_dialog_title, false), new Text.Resource(R.string.speedtest_board_data_usage_warning_dialog_message, false), new SimpleAlertDialog.Button<>(new Text.Resource(R.string.speedtest_board_data_usage_warning_dialog_button_positive, false), DataUsagePositiveAction.INSTANCE), new SimpleAlertDialog.Button<>(new Text.Resource(R.string.speedtest_board_data_usage_warning_dialog_button_negative, false), DataUsageNegativeAction.INSTANCE), null);
    }

    @Override
    public void onViewModelCreated() {
        // Each bind method filters the request stream by its own request types, so any request
        // reaches only the handler for its type.
        bindRoutingRequests();
        bindInternetRequests();
        bindTopologyRequests();
    }

    /**
     * SelectServerClicked opens server selection. AllResultsClicked opens the results manager.
     * ResultClicked opens the detail of the chosen result id.
     */
    private final void bindRoutingRequests() {
        // requestsOn delivers the view's requests on getScheduler(), and ofType keeps only
        // SelectServerClicked.
        Observable<SpeedtestDashboard.Request.SelectServerClicked> reloadRequests = SealedViewModel.requestsOn(this, getScheduler()).ofType(SpeedtestDashboard.Request.SelectServerClicked.class);
        // flatMapCompletable subscribes to each posted router event as it arrives, so quick
        // repeated clicks each post their own navigation event.
        Completable subscription = reloadRequests.flatMapCompletable(new Function<SpeedtestDashboard.Request.SelectServerClicked, CompletableSource>() {
            @Override
            public final CompletableSource apply(SpeedtestDashboard.Request.SelectServerClicked request) {
                return viewRouter.postRouterEvent(ViewRouting.Event.Speedtest.InternetServerSelection.INSTANCE);
            }
        });
        // If a posted event errors, this Completable terminates and the subscription ends, so
        // later clicks of this type are no longer handled.
        subscribeCompletableUntilCleared(subscription);
        Observable<SpeedtestDashboard.Request.AllResultsClicked> backRequests = SealedViewModel.requestsOn(this, getScheduler()).ofType(SpeedtestDashboard.Request.AllResultsClicked.class);
        Completable subscription2 = backRequests.flatMapCompletable(new Function<SpeedtestDashboard.Request.AllResultsClicked, CompletableSource>() {
            @Override
            public final CompletableSource apply(SpeedtestDashboard.Request.AllResultsClicked request) {
                // The Manager event is constructed with false.
                return viewRouter.postRouterEvent(new ViewRouting.Event.Speedtest.Result.Manager(false));
            }
        });
        subscribeCompletableUntilCleared(subscription2);
        Observable<SpeedtestDashboard.Request.ResultClicked> deviceRequests = SealedViewModel.requestsOn(this, getScheduler()).ofType(SpeedtestDashboard.Request.ResultClicked.class);
        Completable subscription3 = deviceRequests.flatMapCompletable(new Function<SpeedtestDashboard.Request.ResultClicked, CompletableSource>() {
            @Override
            public final CompletableSource apply(SpeedtestDashboard.Request.ResultClicked request) {
                // The clicked result's id selects which detail is opened.
                return viewRouter.postRouterEvent(new ViewRouting.Event.Speedtest.Result.Detail(request.getId(), false));
            }
        });
        subscribeCompletableUntilCleared(subscription3);
        // The network info in the header opens the system's Wi-Fi settings.
        subscribeCompletableUntilCleared(SealedViewModel.requestsOn(this, getScheduler()).ofType(SpeedtestDashboard.Request.NetworkInfoClicked.class)
                .flatMapCompletable(request -> viewRouter.postRouterEvent(ViewRouting.Event.System.WifiSettings.INSTANCE)));
    }

    private final void bindInternetRequests() {
        Observable<SpeedtestDashboard.Request.StartTestClicked> dismissRequests = SealedViewModel.requestsOn(this, getScheduler()).ofType(SpeedtestDashboard.Request.StartTestClicked.class);
        // The start request reads one current connection state, then asks for confirmation on
        // mobile data or starts the test directly.
        Completable subscription = dismissRequests.flatMapSingle(new Function<SpeedtestDashboard.Request.StartTestClicked, SingleSource<NetworkConnection>>() {
            @Override
            public final SingleSource<NetworkConnection> apply(SpeedtestDashboard.Request.StartTestClicked it) {
                // firstOrError takes the connection state at the moment of the click. If the state
                // stream completes without emitting, the Single errors and this subscription ends.
                return networkConnection.getState().firstOrError();
            }
        }).flatMapCompletable(new Function<NetworkConnection, CompletableSource>() {
            @Override
            public final CompletableSource apply(NetworkConnection connectionState) {
                Completable completable;
                // On mobile data the user is warned before the test starts.
                if (connectionState.getType() == NetworkConnection.Type.MOBILE) {
                    SpeedtestDashboardVM vm = SpeedtestDashboardVM.this;
                    // The dialog goes out as a view event, not a router event. The test starts
                    // only after the positive button sends StartTestConfirmed, and the negative
                    // button sends nothing.
                    completable = vm.eventCompletable(new SpeedtestDashboard.Event.ShowAlertDialog(vm.createDataUsageDialog()));
                } else {
                    // Any type other than MOBILE starts the internet test directly.
                    completable = viewRouter.postRouterEvent(ViewRouting.Event.Speedtest.Start.Internet.INSTANCE);
                }
                return completable;
            }
        });
        subscribeCompletableUntilCleared(subscription);
        // StartTestConfirmed comes from the positive button of the data usage dialog. It starts
        // the test without checking the connection type again.
        Observable<SpeedtestDashboard.Request.StartTestConfirmed> confirmRequests = SealedViewModel.requestsOn(this, getScheduler()).ofType(SpeedtestDashboard.Request.StartTestConfirmed.class);
        Completable subscription2 = confirmRequests.flatMapCompletable(new Function<SpeedtestDashboard.Request.StartTestConfirmed, CompletableSource>() {
            @Override
            public final CompletableSource apply(SpeedtestDashboard.Request.StartTestConfirmed it) {
                return viewRouter.postRouterEvent(ViewRouting.Event.Speedtest.Start.Internet.INSTANCE);
            }
        });
        subscribeCompletableUntilCleared(subscription2);
    }

    private final void bindTopologyRequests() {
        Observable<SpeedtestDashboard.Request.TopologyItemClicked> requests = SealedViewModel.requestsOn(this, getScheduler()).ofType(SpeedtestDashboard.Request.TopologyItemClicked.class);
        Completable subscription = requests.flatMapCompletable(new Function<SpeedtestDashboard.Request.TopologyItemClicked, CompletableSource>() {
            @Override
            public final CompletableSource apply(SpeedtestDashboard.Request.TopologyItemClicked request) {
                // The clicked item's id goes to the topology operator, and the Completable it
                // returns is what this subscription waits on.
                return networkTopologyViewOperator.processDeviceClick(request.getId());
            }
        });
        subscribeCompletableUntilCleared(subscription);
    }

    /**
     * The result mapping methods below forward to SpeedtestResultUIMixin, passing this view
     * model as the receiver.
     */
    @Override
    public SpeedtestResultItem.Model asResultUiModel(SpeedtestResult result, Context context, boolean showNetworkInfo, long progressRatioMax) {
        return SpeedtestResultUIMixin.DefaultImpls.asResultUiModel(this, result, context, showNetworkInfo, progressRatioMax);
    }

    @Override
    public long getHighestBps(SpeedtestResult result) {
        // The results mapping calls this once per result to find the fastest one in the list.
        return SpeedtestResultUIMixin.DefaultImpls.getHighestBps(this, result);
    }

    @Override
    public Image getSourceIcon(SpeedtestType type) {
        return SpeedtestResultUIMixin.DefaultImpls.getSourceIcon(this, type);
    }

    @Override
    public Text topologyAndLatencyInfo(SpeedtestResult.Measurement measurement) {
        return SpeedtestResultUIMixin.DefaultImpls.topologyAndLatencyInfo(this, measurement);
    }

    @Override
    public Text timestampText(SpeedtestResult result, Context context) {
        return SpeedtestResultUIMixin.DefaultImpls.timestampText(this, result, context);
    }

    @Override
    public SpeedtestResultItem.SpeedBar bpsAsSpeedDirectionModel(Long bps, Long progressRatioMax) {
        return SpeedtestResultUIMixin.DefaultImpls.bpsAsSpeedDirectionModel(this, bps, progressRatioMax);
    }

    @Override
    public Text connectionTitle(NetworkConnection.Type connectionType, NetworkConnection.State connectionState, String networkName) {
        return SpeedtestResultUIMixin.DefaultImpls.connectionTitle(this, connectionType, connectionState, networkName);
    }

    @Override
    public Text connectionTitle(NetworkConnection connection, WifiConnection.State wifiConnection) {
        return SpeedtestResultUIMixin.DefaultImpls.connectionTitle(this, connection, wifiConnection);
    }

    @Override
    public int getIconRes(NetworkConnection.Type connectionType) {
        return SpeedtestResultUIMixin.DefaultImpls.getIconRes(this, connectionType);
    }

    @Override
    public int getTextRes(NetworkConnection.Type connectionType) {
        return SpeedtestResultUIMixin.DefaultImpls.getTextRes(this, connectionType);
    }

    @Override
    public CommonColor getColor(NetworkConnection.State state) {
        return SpeedtestResultUIMixin.DefaultImpls.getColor(this, state);
    }

    @Override
    public int getTextRes(NetworkConnection.State state) {
        return SpeedtestResultUIMixin.DefaultImpls.getTextRes(this, state);
    }

    @Override
    public CommonColor getColor(InternetAvailability availability) {
        return SpeedtestResultUIMixin.DefaultImpls.getColor(this, availability);
    }

    @Override
    public String getCidr(NetworkConnection.InterfaceAddress address) {
        return SpeedtestResultUIMixin.DefaultImpls.getCidr(this, address);
    }

    @Override
    public String getNetmaskString(NetworkConnection.InterfaceAddress address) {
        return SpeedtestResultUIMixin.DefaultImpls.getNetmaskString(this, address);
    }

    @Override
    public Image getConnectionIcon(NetworkConnection connection) {
        return SpeedtestResultUIMixin.DefaultImpls.getConnectionIcon(this, connection);
    }

    /**
     * Each getter reads its stream delegate.
     */
    @Override
    public Flowable<ReactiveToolbar.Model<SpeedtestDashboard.Request>> getToolbarModel() {
        // Index 0 matches the toolbarModel reference built in the static block.
        return toolbarModelCache.getValue(this, propertyRefs[0]);
    }

    @Override
    public Flowable<NetworkInfo.State> getNetworkState() {
        return networkStateCache.getValue(this, propertyRefs[1]);
    }

    @Override
    public Flowable<LastSpeedtestInfo.Model> getLastTest() {
        return lastTestCache.getValue(this, propertyRefs[2]);
    }

    @Override
    public Flowable<NetworkTopologyView.Model> getNetworkTopology() {
        return networkTopologyCache.getValue(this, propertyRefs[3]);
    }

    @Override
    public Flowable<WMButton.State> getSpeedTestStartBtn() {
        // This reads the delegate built with StreamCacheType.NONE and a disabled default model.
        return startButtonCache.getValue(this, propertyRefs[4]);
    }

    @Override
    public Flowable<WMButton.State> getServerSelectionBtn() {
        return serverSelectionButtonCache.getValue(this, propertyRefs[5]);
    }

    @Override
    public Flowable<List<Item>> getResults() {
        // Index 6 matches the results reference, the last entry in propertyRefs.
        return resultsCache.getValue(this, propertyRefs[6]);
    }
}
