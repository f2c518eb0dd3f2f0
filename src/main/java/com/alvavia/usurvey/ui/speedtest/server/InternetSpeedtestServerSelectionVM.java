package com.alvavia.usurvey.ui.speedtest.server;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.CachePolicy;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.StreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.StreamDelegates;
import com.alvavia.usurvey.common.Availability;
import com.alvavia.usurvey.logic.settings.SettingsManager;
import com.alvavia.usurvey.logic.speedtest.server.SpeedtestServerModels;
import com.alvavia.usurvey.view.list.speedtest.server.item.ServerItem;
import com.alvavia.usurvey.view.model.ConnectionIcon;
import com.alvavia.usurvey.view.model.Text;
import com.alvavia.usurvey.view.color.ColorRole;
import com.alvavia.usurvey.view.widget.state.ContentState;
import com.alvavia.usurvey.view.widget.toolbar.Toolbar;
import com.alvavia.usurvey.unit.DistanceFormatter;
import com.alvavia.usurvey.unit.DistanceUnitSystem;
import com.alvavia.usurvey.ui.app.speedtest.internet.server.InternetSpeedtestServerSelection;
import com.alvavia.usurvey.ui.app.speedtest.internet.server.ServerInfo;
import com.alvavia.usurvey.ui.arch.routing.Route;
import com.alvavia.usurvey.ui.arch.routing.ViewRouter;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class InternetSpeedtestServerSelectionVM extends InternetSpeedtestServerSelection.VM {
    private final SpeedtestServerModels.InternetSpeedtestServerManager serverManager;
    private final ViewRouter viewRouter;
    private final SettingsManager settingsManager;
    private final NumberFormat noFractionDigitsFormat;
    private final StreamDelegate serverListState;

    /**
     * Returns the list stream held by the delegate; index 0 of $$delegatedProperties must stay the
     * serverListStream property.
     */
    private final Flowable<List<ServerItem>> getServerListStream() {
        return (Flowable) this.serverListState.getValue(this, $$delegatedProperties[0]);
    }

    private final StreamDelegate contentState;
    private final Flowable<List<ServerItem>> serverListStream;
    private final Flowable<Toolbar.ActionResult<InternetSpeedtestServerSelection.Action>> contentStateStream;

    /**
     * Order matters: index 0 is read for the server list and index 1 for the content state, so
     * reordering swaps the two streams.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(InternetSpeedtestServerSelectionVM.class, "serverListStream", "getServerListStream()Lio/reactivex/Flowable;", 0)), Reflection.property1(new PropertyReference1Impl(InternetSpeedtestServerSelectionVM.class, "contentState", "getContentState()Lio/reactivex/Flowable;", 0))};

    public InternetSpeedtestServerSelectionVM(SpeedtestServerModels.InternetSpeedtestServerManager internetSpeedtestServerManager, ViewRouter viewRouter, SettingsManager settingsManager) {
        super();

        this.serverManager = internetSpeedtestServerManager;
        this.viewRouter = viewRouter;
        this.settingsManager = settingsManager;

        // Locale.US with zero fraction digits makes distances render as whole numbers with US
        // grouping, e.g. 1234.6 becomes "1,235". DistanceTextProvider reads this through the
        // accessor below.
        NumberFormat $this$apply = NumberFormat.getInstance(Locale.US);
        $this$apply.setMinimumFractionDigits(0);
        $this$apply.setMaximumFractionDigits(0);
        this.noFractionDigitsFormat = $this$apply;

        final class ServerListStreamSupplier extends Lambda<Flowable<List<ServerItem>>> implements Function0<Flowable<List<ServerItem>>> {
            @Override
            public final Flowable<List<ServerItem>> invoke() {
                // combineLatest emits only after selection, servers and unit system have each
                // emitted once. After that, any change to one of them rebuilds the whole list, so
                // a unit switch reformats every distance.
                Flowable<List<ServerItem>> serverListFlowable = Flowable.combineLatest(serverManager.observeSelection(), serverManager.observeServers(), settingsManager.observeSettings().D0(DistanceUnitMapper.INSTANCE), new Function3<SpeedtestServerModels.ServerSelection, Availability<List<SpeedtestServerModels.Server>>, DistanceUnitSystem, List<ServerItem>>() {
                    @Override
                    public final List<ServerItem> apply(SpeedtestServerModels.ServerSelection t1, Availability<List<SpeedtestServerModels.Server>> t2, DistanceUnitSystem t3) {
                        SpeedtestServerModels.ServerSelection selection = (SpeedtestServerModels.ServerSelection) t1;

                        Availability availability = t2;
                        DistanceUnitSystem distanceUnitSystem = (DistanceUnitSystem) t3;

                        List items;

                        // Items are built only from a ready list; loading and error states are
                        // shown by the content-state stream instead.
                        if (availability instanceof Availability.AvailabilityResult.AvailabilityReady) {
                            boolean selected;
                            List serverList = (List) ((Availability.AvailabilityResult.AvailabilityReady) availability).getData();
                            ArrayList set = new ArrayList();
                            // The Auto entry is always first and is checked only when the
                            // selection is Auto.
                            set.add(new ServerItem.Option(getAutoServerItem(), Intrinsics.areEqual(selection, SpeedtestServerModels.ServerSelection.Auto.INSTANCE)));
                            Iterator iterator = serverList.iterator();

                            while (iterator.hasNext()) {
                                SpeedtestServerModels.Server element = (SpeedtestServerModels.Server) iterator.next();
                                ServerInfo item = buildServerItemFor(element, distanceUnitSystem);

                                // Host and Resolved selections are matched by server id, not by
                                // object identity, so a refreshed list keeps its check mark on the
                                // same server.
                                if (selection instanceof SpeedtestServerModels.ServerSelection.Host) {
                                    selected = Intrinsics.areEqual(((SpeedtestServerModels.ServerSelection.Host) selection).getServer().getId(), element.getId());
                                } else if (selection instanceof SpeedtestServerModels.ServerSelection.Resolved) {
                                    selected = Intrinsics.areEqual(((SpeedtestServerModels.ServerSelection.Resolved) selection).getServer().getId(), element.getId());
                                } else {
                                    if (!(selection instanceof SpeedtestServerModels.ServerSelection.Auto)) {
                                        throw new NoWhenBranchMatchedException();
                                    }

                                    // With Auto selected, no concrete server is marked.
                                    selected = false;

                                }
                                set.add(new ServerItem.Option(item, selected));
                            }

                            items = set;
                        } else {
                            // Nothing is shown here, not even the Auto entry, until the list is
                            // ready.
                            items = CollectionsKt.emptyList();
                        }
                        return items;

                    }
                });
                return serverListFlowable;
            }

            ServerListStreamSupplier() {
                super(0);
            }
        }

        this.serverListState = StreamDelegates.stream$default(this, Lifecycle.State.STARTED, CachePolicy.CACHE_PERMANENT, null, new ServerListStreamSupplier(), 4, null);
        final class ContentStateSupplier extends Lambda<Flowable<ContentState>> implements Function0<Flowable<ContentState>> {
            @Override
            public final Flowable<ContentState> invoke() {
                // ServerListReducer keeps an earlier error on screen while a reload is loading.
                // distinctUntilChanged stops repeated identical states from reaching the view.
                Flowable<ContentState> contentStateFlowable = serverManager.observeServers().a1(ServerListReducer.INSTANCE).Y0(1).M1().D0(ServerContentStateMapper.INSTANCE).g1(ContentState.Content.INSTANCE).distinctUntilChanged();
                return contentStateFlowable;
            }

            ContentStateSupplier() {
                super(0);
            }
        }

        this.contentState = StreamDelegates.stream$default(this, Lifecycle.State.STARTED, CachePolicy.CACHE_PERMANENT, null, new ContentStateSupplier(), 4, null);
        // The delegate is read once here, so getServers always returns this same stream instance.
        this.serverListStream = getServerListStream();
        // The toolbar has a fixed title and no actions.
        Flowable<Toolbar.ActionResult<InternetSpeedtestServerSelection.Action>> toolbarFlowable = Flowable.just(new Toolbar.ActionResult<>(new Text.ResourceText(com.alvavia.usurvey.R.string.speedtest_server_selection_title, false, 2, null), CollectionsKt.emptyList()));
        this.contentStateStream = toolbarFlowable;
    }

    /**
     * The Auto entry uses the id "auto" and hides both distance and latency.
     */
    private final ServerInfo getAutoServerItem() {
        return new ServerInfo("auto", new ConnectionIcon.DrawableImage(com.alvavia.usurvey.R.drawable.ic_thumb_up_24, false, null, 6, null).withTint(ColorRole.TEXT_PRIMARY.toColor()),
                new Text.ResourceText(com.alvavia.usurvey.R.string.speedtest_server_selection_auto_title, false, 2, null), new Text.ResourceText(com.alvavia.usurvey.R.string.speedtest_server_selection_auto_subtitle, false, 2, null), Text.Hidden.INSTANCE, Text.Hidden.INSTANCE);
    }

    /**
     * Builds a row for either kind of server; any other subtype throws.
     */
    private final ServerInfo buildServerItemFor(SpeedtestServerModels.Server server, DistanceUnitSystem distanceUnitSystem) {
        ServerInfo serverItem;

        if (server instanceof SpeedtestServerModels.Server.ResolvedFailure) {
            String id = server.getId();
            ConnectionIcon icon = (new ConnectionIcon.DrawableImage(com.alvavia.usurvey.R.drawable.ic_global_16, false, null, 6, null)).withTint(ColorRole.TEXT_SECONDARY.toColor());
            Text title = new Text.Literal(((SpeedtestServerModels.Server.ResolvedFailure)server).getName(), false, 2, null);
            // The literal city+country string comes with LocationTextProvider, which formats the
            // location with a Context when rendered.
            Text subtitle = new Text.ContextText(((SpeedtestServerModels.Server.ResolvedFailure)server).getCity() + ((SpeedtestServerModels.Server.ResolvedFailure)server).getCountry(), false, new LocationTextProvider(server),2, null);
            Text latencyText;

            Number number = ((SpeedtestServerModels.Server.ResolvedFailure)server).getLatency();

            // Latency is optional and the row hides it when it is absent. intValue drops
            // fractions, e.g. 23.8 becomes 23.
            if (number != null) {
                int latency = number.intValue();
                latencyText = new Text.ContextText(String.valueOf(latency), false,  new LatencyTextProvider(latency), 2, null);
            } else {
                latencyText = Text.Hidden.INSTANCE;
            }

            Text distanceText;

            // Distance is optional and is hidden when it is absent.
            if (((SpeedtestServerModels.Server.ResolvedFailure)server).getDistance() != null) {
                distanceText = createDistanceText(((SpeedtestServerModels.Server.ResolvedFailure)server).getDistance().floatValue(), distanceUnitSystem);
            } else {
               distanceText = Text.Hidden.INSTANCE;
            }
            ConnectionIcon connectionIcon = icon;
            serverItem = new ServerInfo(id, connectionIcon, title, subtitle, distanceText, latencyText);
        }

        else if(server instanceof SpeedtestServerModels.Server.HostFailure) {
            String id = server.getId();
            // Host entries keep their own icon and show a fixed subtitle with no distance or
            // latency.
            ConnectionIcon icon = ((SpeedtestServerModels.Server.HostFailure)server).getIcon();

            Text ispText;
            // A missing name hides the title rather than showing an empty literal.
            if (((SpeedtestServerModels.Server.HostFailure)server).getName() != null) {
               ispText = new Text.Literal(((SpeedtestServerModels.Server.HostFailure)server).getName(), false,  2, null);
            } else {
                ispText = Text.Hidden.INSTANCE;
            }
            Text subtitle = new Text.ResourceText(com.alvavia.usurvey.R.string.speedtest_server_selection_isp_subtitle, false, 2, null);

            serverItem = new ServerInfo(id, icon, ispText, subtitle, Text.Hidden.INSTANCE, Text.Hidden.INSTANCE);
        }

        else {
            throw new NoWhenBranchMatchedException();
        }

        return serverItem;
    }

    /**
     * The comparison with 10 uses the formatter's value, not the raw distance.
     */
    private final Text createDistanceText(float distance, DistanceUnitSystem first) {
        Text distanceText;

        DistanceFormatter distanceFormatter = DistanceFormatter.Companion.create(distance, first);

        // Below 10 units a fixed label is shown instead of a number, e.g. a value of 7.5 in metric
        // shows the "less than 10 km" text.
        if (distanceFormatter.getValue() < 10) {
            int rangeDescResId;
            switch (first) {

                case METRIC:
                    rangeDescResId = com.alvavia.usurvey.R.string.speedtest_server_less_than_10_km;
                    break;
                case IMPERIAL:
                    rangeDescResId = com.alvavia.usurvey.R.string.speedtest_server_less_than_10_mi;
                    break;
                default:
                   throw new NoWhenBranchMatchedException();
            }
            distanceText = new Text.ResourceText(rangeDescResId, false, 2, null);

        } else {
            // The plain number is stored with the text, while DistanceTextProvider supplies the
            // rounded, unit-formatted display.
            String disatanceValue = String.valueOf(distanceFormatter.getValue());

            distanceText = new Text.ContextText(disatanceValue, false, new DistanceTextProvider(distanceFormatter, this, first), 2, null);
        }

        return distanceText;
    }

    @Override
    public void releaseResources() {
        bindServerSelectRequests();
        bindAutoSelectRequests();
    }

    private final void bindServerSelectRequests() {
        // Each SelectServer request is resolved against the servers stream before the selection is
        // stored.
        Observable requests = SealedViewModel.requestsOn(this, this.getScheduler()).ofType(InternetSpeedtestServerSelection.Action.SelectServer.class);
        Completable completable = requests.a0(new Function<InternetSpeedtestServerSelection.Action.SelectServer, CompletableSource>() {
            @Override
            public final CompletableSource apply(final InternetSpeedtestServerSelection.Action.SelectServer event) {
                return serverManager.observeServers().h0().s(new Function<Availability<List<SpeedtestServerModels.Server>>, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(Availability<List<SpeedtestServerModels.Server>> it) {
                        CompletableSource[] sources = new CompletableSource[2];
                        SpeedtestServerModels.InternetSpeedtestServerManager manager = serverManager;
                        Object match = null;
                        Availability.AvailabilityResult.AvailabilityReady ready = (Availability.AvailabilityResult.AvailabilityReady) (!(it instanceof Availability.AvailabilityResult.AvailabilityReady) ? null : it);
                        if (ready != null) {
                            Iterable servers = (List) ready.getData();
                            if (servers != null) {
                                for (Object candidate : servers) {
                                    if (Intrinsics.areEqual(((SpeedtestServerModels.Server) candidate).getId(), event.getServerId())) {
                                        match = candidate;
                                        break;
                                    }
                                }
                            }
                        }
                        SpeedtestServerModels.ServerSelection selection;
                        // An id that is not in the list, or a list that is not ready, falls back
                        // to Auto.
                        if (match == null) {
                            selection = SpeedtestServerModels.ServerSelection.Auto.INSTANCE;
                        } else if (match instanceof SpeedtestServerModels.Server.HostFailure) {
                            selection = new SpeedtestServerModels.ServerSelection.Host((SpeedtestServerModels.Server.HostFailure) match);
                        } else {
                            if (!(match instanceof SpeedtestServerModels.Server.ResolvedFailure)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            selection = new SpeedtestServerModels.ServerSelection.Resolved((SpeedtestServerModels.Server.ResolvedFailure) match);
                        }
                        // Saving the selection and navigating back are combined into one
                        // completable for each request.
                        sources[0] = manager.setSelection(selection);
                        sources[1] = viewRouter.navigate(Route.Back.INSTANCE);
                        return Completable.k(sources);
                    }
                });
            }
        });
        SealedViewModel.subscribeUntilCleared$default(this, completable, null, 1, null);
    }

    private final void bindAutoSelectRequests() {
        // Each Refresh request asks the manager to reload the server list.
        Observable requests = SealedViewModel.requestsOn(this, this.getScheduler()).ofType(InternetSpeedtestServerSelection.Action.Refresh.class);
        Completable completable = requests.a0(new Function<InternetSpeedtestServerSelection.Action.Refresh, CompletableSource>() {
            @Override
            public final CompletableSource apply(InternetSpeedtestServerSelection.Action.Refresh event) {
                return serverManager.refreshServers();
            }
        });
        SealedViewModel.subscribeUntilCleared$default(this, completable, null, 1, null);
    }


    @Override
    public Flowable<List<ServerItem>> getServers() {
        return this.serverListStream;
    }

    @Override
    public Flowable<Toolbar.ActionResult<InternetSpeedtestServerSelection.Action>> getEvents() {
        return this.contentStateStream;
    }

    @Override
    public Flowable<ContentState> getState() {
        // Index 1 of $$delegatedProperties must stay the contentState property.
        return (Flowable) this.contentState.getValue(this, $$delegatedProperties[1]);
    }

    public static final NumberFormat access$getNoFractionDigitsFormat$p(InternetSpeedtestServerSelectionVM vm) {
        return vm.noFractionDigitsFormat;
    }

}
