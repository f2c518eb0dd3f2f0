/*
 * Drives the internet speedtest server picker. It combines the server manager's selection, its
 * server fetches and the distance unit from settings into adapter rows. It also derives a content
 * state for the loading and error screens and supplies a fixed toolbar model. Each row list starts
 * with an Auto entry followed by one entry per fetched server, and a row is marked selected when
 * it matches the current selection. The row and content streams come from suppliers held in
 * lifecycle stream delegates and are read back through the KProperty array. After creation,
 * ServerClicked requests store a selection and close the screen, and RefreshRequested requests
 * reload the servers.
 */
package com.alvavia.usurvey.ui.speedtest.server;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.streams.LifecycleFlowableStreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType;
import com.alvavia.usurvey.datamodel.Fetch;
import com.alvavia.usurvey.model.settings.SettingsManager;
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest;
import com.alvavia.usurvey.ui.app.speedtest.adapter.InternetSpeedtestServerAdapter;
import com.alvavia.usurvey.ui.model.Image;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.resources.AppTheme;
import com.alvavia.usurvey.ui.view.content.ScreenContent;
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar;
import com.alvavia.usurvey.utility.Distance;
import com.alvavia.usurvey.utility.DistanceUnitSystem;
import com.alvavia.usurvey.ui.app.speedtest.internet.server.InternetSpeedtestServer;
import com.alvavia.usurvey.ui.app.speedtest.internet.server.InternetSpeedtestServerSelection;
import com.alvavia.usurvey.ui.arch.routing.ViewRouter;
import com.alvavia.usurvey.ui.arch.routing.ViewRouting;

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
    private final InternetSpeedtest.ServerManager serverManager;
    private final ViewRouter viewRouter;
    private final SettingsManager settingsManager;
    /**
     * Configured once in the constructor so that distance numbers show no decimals.
     * DistanceTextProvider reads it through the static accessor at the bottom of this class.
     */
    private final NumberFormat noFractionDigitsFormat;
    private final LifecycleFlowableStreamDelegate serverListState;

    /**
     * Returns the list stream held by the delegate; index 0 of delegatedProperties must stay the
     * serverListStream property.
     */
    private final Flowable<List<InternetSpeedtestServerAdapter.Item>> getServerListStream() {
        return this.serverListState.getValue(this, delegatedProperties[0]);
    }

    private final LifecycleFlowableStreamDelegate contentState;
    private final Flowable<List<InternetSpeedtestServerAdapter.Item>> serverListStream;
    private final Flowable<ReactiveToolbar.Model<InternetSpeedtestServerSelection.Request>> contentStateStream;

    /**
     * Property references passed to the delegates' getValue. The index-based reads in
     * getServerListStream and getContentState depend on this order: serverListStream first, then
     * contentState.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(InternetSpeedtestServerSelectionVM.class, "serverListStream", "getServerListStream()Lio/reactivex/Flowable;", 0)), Reflection.property1(new PropertyReference1Impl(InternetSpeedtestServerSelectionVM.class, "contentState", "getContentState()Lio/reactivex/Flowable;", 0))};

    public InternetSpeedtestServerSelectionVM(InternetSpeedtest.ServerManager internetSpeedtestServerManager, ViewRouter viewRouter, SettingsManager settingsManager) {
        super();

        this.serverManager = internetSpeedtestServerManager;
        this.viewRouter = viewRouter;
        this.settingsManager = settingsManager;

        // The US locale fixes the digit and grouping characters whatever the device locale is.
        // With both fraction limits at 0, 12345.6 formats as "12,346".
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(0);
        this.noFractionDigitsFormat = format;

        final class ServerListStreamSupplier extends Lambda<Flowable<List<InternetSpeedtestServerAdapter.Item>>> implements Function0<Flowable<List<InternetSpeedtestServerAdapter.Item>>> {
            @Override
            public final Flowable<List<InternetSpeedtestServerAdapter.Item>> invoke() {
                // combineLatest emits nothing until the selection, the servers and the unit system
                // have each emitted once. After that it rebuilds the whole list whenever any of
                // them emits, including a settings change that leaves the unit the same.
                Flowable<List<InternetSpeedtestServerAdapter.Item>> serverListFlowable = Flowable.combineLatest(serverManager.observeSelection(), serverManager.observeServers(), settingsManager.observeSettings().map(DistanceUnitMapper.INSTANCE), new Function3<InternetSpeedtest.ServerSelection, Fetch<List<InternetSpeedtest.Server>>, DistanceUnitSystem, List<InternetSpeedtestServerAdapter.Item>>() {
                    @Override
                    public final List<InternetSpeedtestServerAdapter.Item> apply(InternetSpeedtest.ServerSelection t1, Fetch<List<InternetSpeedtest.Server>> t2, DistanceUnitSystem t3) {
                        InternetSpeedtest.ServerSelection selection = t1;

                        Fetch availability = t2;
                        DistanceUnitSystem distanceUnitSystem = t3;

                        List items;

                        // Only a successful fetch produces rows. A fetch that is in progress or
                        // failed yields an empty list, so even the Auto row is absent while
                        // loading or after an error.
                        if (availability instanceof Fetch.Finished.Success) {
                            boolean selected;
                            List serverList = (List) ((Fetch.Finished.Success) availability).getData();
                            ArrayList set = new ArrayList();
                            // The Auto row is always first and is selected only when the selection
                            // itself is Auto.
                            set.add(new InternetSpeedtestServerAdapter.Item.Result(getAutoServerItem(), Intrinsics.areEqual(selection, InternetSpeedtest.ServerSelection.Auto.INSTANCE)));
                            Iterator iterator = serverList.iterator();

                            while (iterator.hasNext()) {
                                InternetSpeedtest.Server element = (InternetSpeedtest.Server) iterator.next();
                                InternetSpeedtestServer.Model item = buildServerItemFor(element, distanceUnitSystem);

                                // ISP and Manual selections mark the row whose id equals the
                                // selected server's id. Example: a Manual selection of id "b" over
                                // servers a and b gives auto false, a false, b true. An Auto
                                // selection leaves every server row unselected, and any other
                                // selection type throws.
                                if (selection instanceof InternetSpeedtest.ServerSelection.ISP) {
                                    selected = Intrinsics.areEqual(((InternetSpeedtest.ServerSelection.ISP) selection).getServer().getId(), element.getId());
                                } else if (selection instanceof InternetSpeedtest.ServerSelection.Manual) {
                                    selected = Intrinsics.areEqual(((InternetSpeedtest.ServerSelection.Manual) selection).getServer().getId(), element.getId());
                                } else {
                                    if (!(selection instanceof InternetSpeedtest.ServerSelection.Auto)) {
                                        throw new NoWhenBranchMatchedException();
                                    }

                                    selected = false;

                                }
                                set.add(new InternetSpeedtestServerAdapter.Item.Result(item, selected));
                            }

                            items = set;
                        } else {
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

        // This must be assigned before serverListStream is read at the end of the constructor,
        // because getServerListStream goes through this delegate.
        this.serverListState = new LifecycleFlowableStreamDelegate<>(this, Lifecycle.State.STARTED, StreamCacheType.CACHE_PERMANENT, null, new ServerListStreamSupplier());
        final class ContentStateSupplier extends Lambda<Flowable<ScreenContent.State>> implements Function0<Flowable<ScreenContent.State>> {
            @Override
            public final Flowable<ScreenContent.State> invoke() {
                // The reducer keeps an earlier error through the reload that follows it.
                // replay(1).refCount() shares the latest reduced fetch among subscribers, and the
                // mapper turns that fetch into a screen state. startWith makes Loaded the first
                // state before any fetch arrives, and distinctUntilChanged drops any state equal
                // to the one before it.
                Flowable<ScreenContent.State> contentStateFlowable = serverManager.observeServers().scan(ServerListReducer.INSTANCE).replay(1).refCount().map(ServerContentStateMapper.INSTANCE).startWith(ScreenContent.State.Loaded.INSTANCE).distinctUntilChanged();
                return contentStateFlowable;
            }

            ContentStateSupplier() {
                super(0);
            }
        }

        this.contentState = new LifecycleFlowableStreamDelegate<>(this, Lifecycle.State.STARTED, StreamCacheType.CACHE_PERMANENT, null, new ContentStateSupplier());
        // Reads the delegate once and keeps the resulting Flowable, so getServers returns this
        // same instance on every call.
        this.serverListStream = getServerListStream();
        // A single model that never changes: the title resource and an empty action list.
        Flowable<ReactiveToolbar.Model<InternetSpeedtestServerSelection.Request>> toolbarFlowable = Flowable.just(new ReactiveToolbar.Model<>(new Text.Resource(com.alvavia.usurvey.R.string.speedtest_server_selection_title, false), CollectionsKt.emptyList()));
        this.contentStateStream = toolbarFlowable;
    }

    /**
     * Builds a new Auto row on every list rebuild. A click on this row sends back the id "auto",
     * and its distance and latency texts are hidden.
     */
    private final InternetSpeedtestServer.Model getAutoServerItem() {
        return new InternetSpeedtestServer.Model("auto", new Image.Res(com.alvavia.usurvey.R.drawable.ic_thumb_up_24, false, null, false, null).tinted(AppTheme.Color.TEXT_PRIMARY),
                new Text.Resource(com.alvavia.usurvey.R.string.speedtest_server_selection_auto_title, false), new Text.Resource(com.alvavia.usurvey.R.string.speedtest_server_selection_auto_subtitle, false), Text.Hidden.INSTANCE, Text.Hidden.INSTANCE);
    }

    /**
     * Nearby servers get a tinted globe icon, the provider as title, a location subtitle, and
     * distance and latency texts when those are known. ISP servers keep their own icon, show the
     * provider or nothing, and get a fixed subtitle with no distance or latency. Any other server
     * type throws.
     */
    private final InternetSpeedtestServer.Model buildServerItemFor(InternetSpeedtest.Server server, DistanceUnitSystem distanceUnitSystem) {
        InternetSpeedtestServer.Model serverItem;

        if (server instanceof InternetSpeedtest.Server.Nearby) {
            String id = server.getId();
            Image icon = (new Image.Res(com.alvavia.usurvey.R.drawable.ic_global_16, false, null, false, null)).tinted(AppTheme.Color.TEXT_SECONDARY);
            Text title = new Text.String(((InternetSpeedtest.Server.Nearby)server).getProvider(), false);
            // The concatenated city and country string is paired with LocationTextProvider, which
            // formats both through a string resource when given a Context.
            Text subtitle = new Text.Factory(((InternetSpeedtest.Server.Nearby)server).getCity() + ((InternetSpeedtest.Server.Nearby)server).getCountry(), false, new LocationTextProvider(server));
            Text latencyText;

            Number number = ((InternetSpeedtest.Server.Nearby)server).getLatencyMs();

            if (number != null) {
                // intValue drops any fraction, so a latency of 12.7 would show as 12.
                int latency = number.intValue();
                latencyText = new Text.Factory(String.valueOf(latency), false, new LatencyTextProvider(latency));
            } else {
                latencyText = Text.Hidden.INSTANCE;
            }

            Text distanceText;

            if (((InternetSpeedtest.Server.Nearby)server).getDistanceKm() != null) {
                // Kilometres are converted to metres before formatting, so 2.5 becomes 2500.0. The
                // null check must come first because the multiplication unboxes the value.
                distanceText = createDistanceText(((InternetSpeedtest.Server.Nearby)server).getDistanceKm() * 1000, distanceUnitSystem);
            } else {
               distanceText = Text.Hidden.INSTANCE;
            }
            Image connectionIcon = icon;
            serverItem = new InternetSpeedtestServer.Model(id, connectionIcon, title, subtitle, distanceText, latencyText);
        }

        else if(server instanceof InternetSpeedtest.Server.ISP) {
            String id = server.getId();
            Image icon = ((InternetSpeedtest.Server.ISP)server).getIcon();

            Text ispText;
            // A missing provider hides the title rather than building a Text from null.
            if (((InternetSpeedtest.Server.ISP)server).getProvider() != null) {
               ispText = new Text.String(((InternetSpeedtest.Server.ISP)server).getProvider(), false);
            } else {
                ispText = Text.Hidden.INSTANCE;
            }
            Text subtitle = new Text.Resource(com.alvavia.usurvey.R.string.speedtest_server_selection_isp_subtitle, false);

            serverItem = new InternetSpeedtestServer.Model(id, icon, ispText, subtitle, Text.Hidden.INSTANCE, Text.Hidden.INSTANCE);
        }

        else {
            throw new NoWhenBranchMatchedException();
        }

        return serverItem;
    }

    /**
     * buildServerItemFor passes a distance in metres here. Below 10 in the low-resolution value,
     * the result is a fixed range text in the chosen unit; otherwise it is a formatted value.
     */
    private final Text createDistanceText(double distance, DistanceUnitSystem first) {
        Text distanceText;

        Distance distanceFormatter = Distance.Companion.newLowResolution(distance, first);

        // Values under 10 collapse to the "less than 10" resource for kilometres or miles. A unit
        // other than METRIC or IMPERIAL throws.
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
            distanceText = new Text.Resource(rangeDescResId, false);

        } else {
            // The raw value string goes along with DistanceTextProvider, which formats the same
            // Distance with rounding and the no-fraction format.
            String disatanceValue = String.valueOf(distanceFormatter.getValue());

            distanceText = new Text.Factory(disatanceValue, false, new DistanceTextProvider(distanceFormatter, this, first));
        }

        return distanceText;
    }

    @Override
    public void onViewModelCreated() {
        bindServerSelectRequests();
        bindAutoSelectRequests();
    }

    private final void bindServerSelectRequests() {
        // Each ServerClicked request is resolved against the servers stream before the selection is
        // stored.
        Observable requests = SealedViewModel.requestsOn(this, this.getScheduler()).ofType(InternetSpeedtestServerSelection.Request.ServerClicked.class);
        // flatMapCompletable does not wait for one click to finish before handling the next, so
        // clicks that arrive close together are resolved concurrently.
        Completable completable = requests.flatMapCompletable(new Function<InternetSpeedtestServerSelection.Request.ServerClicked, CompletableSource>() {
            @Override
            public final CompletableSource apply(final InternetSpeedtestServerSelection.Request.ServerClicked event) {
                // firstOrError takes only the current value of the servers stream, so the click is
                // matched against that value rather than a later fetch. If the stream completes
                // without emitting, the Completable fails instead.
                return serverManager.observeServers().firstOrError().flatMapCompletable(new Function<Fetch<List<InternetSpeedtest.Server>>, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(Fetch<List<InternetSpeedtest.Server>> it) {
                        CompletableSource[] sources = new CompletableSource[2];
                        InternetSpeedtest.ServerManager manager = serverManager;
                        Object match = null;
                        // If the fetch is not a success, or the clicked id is not among the
                        // servers, match stays null.
                        Fetch.Finished.Success ready = (Fetch.Finished.Success) (!(it instanceof Fetch.Finished.Success) ? null : it);
                        if (ready != null) {
                            Iterable servers = (List) ready.getData();
                            if (servers != null) {
                                for (Object candidate : servers) {
                                    if (Intrinsics.areEqual(((InternetSpeedtest.Server) candidate).getId(), event.getId())) {
                                        match = candidate;
                                        break;
                                    }
                                }
                            }
                        }
                        InternetSpeedtest.ServerSelection selection;
                        // No match means Auto. This is how the Auto row's id "auto" becomes an
                        // Auto selection, as long as no server shares that id. Matched ISP servers
                        // become ISP selections, and Nearby servers become Manual ones.
                        if (match == null) {
                            selection = InternetSpeedtest.ServerSelection.Auto.INSTANCE;
                        } else if (match instanceof InternetSpeedtest.Server.ISP) {
                            selection = new InternetSpeedtest.ServerSelection.ISP((InternetSpeedtest.Server.ISP) match);
                        } else {
                            if (!(match instanceof InternetSpeedtest.Server.Nearby)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            selection = new InternetSpeedtest.ServerSelection.Manual((InternetSpeedtest.Server.Nearby) match);
                        }
                        sources[0] = manager.setSelection(selection);
                        sources[1] = viewRouter.postRouterEvent(ViewRouting.Event.CloseActivity.INSTANCE);
                        // concatArray stores the selection first and posts the close event only
                        // after setSelection completes. If setSelection fails, the close event is
                        // never posted.
                        return Completable.concatArray(sources);
                    }
                });
            }
        });
        subscribeCompletableUntilCleared(completable);
    }

    private final void bindAutoSelectRequests() {
        // Each RefreshRequested request asks the manager to reload the server list.
        Observable requests = SealedViewModel.requestsOn(this, this.getScheduler()).ofType(InternetSpeedtestServerSelection.Request.RefreshRequested.class);
        Completable completable = requests.flatMapCompletable(new Function<InternetSpeedtestServerSelection.Request.RefreshRequested, CompletableSource>() {
            @Override
            public final CompletableSource apply(InternetSpeedtestServerSelection.Request.RefreshRequested event) {
                // Each refresh request starts its own refreshServers call, and flatMapCompletable
                // does not wait for an earlier one to finish.
                return serverManager.refreshServers();
            }
        });
        subscribeCompletableUntilCleared(completable);
    }


    @Override
    public Flowable<List<InternetSpeedtestServerAdapter.Item>> getServers() {
        return this.serverListStream;
    }

    @Override
    public Flowable<ReactiveToolbar.Model<InternetSpeedtestServerSelection.Request>> getToolbarModel() {
        return this.contentStateStream;
    }

    @Override
    public Flowable<ScreenContent.State> getContentState() {
        // Index 1 of delegatedProperties must stay the contentState property.
        return this.contentState.getValue(this, delegatedProperties[1]);
    }

    /**
     * A static bridge that lets DistanceTextProvider read the private format field from outside
     * this class.
     */
    public static final NumberFormat access$getNoFractionDigitsFormat$p(InternetSpeedtestServerSelectionVM vm) {
        return vm.noFractionDigitsFormat;
    }

}
