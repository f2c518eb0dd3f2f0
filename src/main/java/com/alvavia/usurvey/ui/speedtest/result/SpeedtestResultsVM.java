/*
 * Backs the speedtest results screen with three lifecycle-bound streams, the toolbar, the action
 * toolbar and the list of adapter items, and reacts to requests from the view. The results stream
 * takes stored results from SpeedtestResult.Manager and re-emits each list every 30 seconds
 * through ResultsListMapper. It then maps each list into adapter items scaled against the fastest
 * result in that list. Result clicks post a detail navigation event to the ViewRouter, and
 * multi-actions either delete a selection or clear all results. Item formatting is forwarded to
 * the SpeedtestResultUIMixin default implementations.
 */
package com.alvavia.usurvey.ui.speedtest.result;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.streams.LifecycleFlowableStreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType;
import com.alvavia.usurvey.network.InternetAvailability;
import com.alvavia.usurvey.model.network.connection.NetworkConnection;
import com.alvavia.usurvey.model.speedtest.SpeedtestType;
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult;
import com.alvavia.usurvey.model.wifi.connection.WifiConnection;
import com.alvavia.usurvey.ui.app.speedtest.results.SpeedtestResults;
import com.alvavia.usurvey.ui.app.speedtest.results.SpeedtestResultsAdapter;
import com.alvavia.usurvey.ui.arch.routing.ViewRouter;
import com.alvavia.usurvey.ui.arch.routing.ViewRouting;
import com.alvavia.usurvey.ui.model.CommonColor;
import com.alvavia.usurvey.ui.model.Image;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar;
import com.alvavia.usurvey.ui.view.speedtest.item.SpeedtestResultItem;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import timber.log.Timber;

public final class SpeedtestResultsVM extends SpeedtestResults.VM implements SpeedtestResultUIMixin {
    /**
     * Property references for the three delegated streams, in the order toolbarModel,
     * actionToolbarModel, results. The getters read them by position, so that order has to match
     * the array built in the static block.
     */
    static final KProperty[] delegates;
    /**
     * Passed to asResultUiModel for every result when the adapter items are built.
     */
    private final Context appContext;
    private final LifecycleFlowableStreamDelegate toolbarModelDelegate;
    private final LifecycleFlowableStreamDelegate actionToolbarModelDelegate;
    /**
     * Source of the results stream and target of the delete and clear requests.
     */
    private final SpeedtestResult.Manager resultManager;
    private final LifecycleFlowableStreamDelegate resultsDelegate;
    private final ViewRouter viewRouter;

    public SpeedtestResultsVM(Context appContext, SpeedtestResult.Manager resultManager, ViewRouter viewRouter) {
        this.appContext = appContext;
        this.resultManager = resultManager;
        this.viewRouter = viewRouter;
        // The three delegates share the same lifecycle state and cache type. Each also takes this
        // view model, a null fourth argument and the provider that builds its Flowable.
        Lifecycle.State state = Lifecycle.State.STARTED;
        StreamCacheType cacheStrategy = StreamCacheType.CACHE_WHILE_SUBSCRIBED;
        this.toolbarModelDelegate = new LifecycleFlowableStreamDelegate<>(this, state, cacheStrategy, null, ToolbarProvider.INSTANCE);
        this.actionToolbarModelDelegate = new LifecycleFlowableStreamDelegate<>(this, state, cacheStrategy, null, ActionToolbarProvider.INSTANCE);
        // ResultsProvider is an inner instance, not a singleton, because it reads resultManager
        // and appContext from this view model; both fields are assigned above before it is
        // created.
        this.resultsDelegate = new LifecycleFlowableStreamDelegate<>(this, state, cacheStrategy, null, new ResultsProvider());
    }

    /**
     * Builds the results Flowable for resultsDelegate when the delegate calls invoke.
     */
    final class ResultsProvider extends Lambda<Flowable<List<SpeedtestResultsAdapter.Item>>> implements Function0<Flowable<List<SpeedtestResultsAdapter.Item>>> {

        // Every result after the first one is preceded by a header with its timestamp
        final class ResultItemsMapper implements Function<List<SpeedtestResult>, List<SpeedtestResultsAdapter.Item>> {

            @Override
            public final List<SpeedtestResultsAdapter.Item> apply(List<SpeedtestResult> results) {
                // First pass: finds the largest getHighestBps over all results, and stays null
                // only for an empty list. Example: 5 000 000, 12 000 000 and 8 000 000 give 12 000
                // 000, which every item then gets as its progress maximum, so each speed bar is
                // scaled against the fastest result.
                Long highestBps = null;
                boolean first = true;
                for (SpeedtestResult result : results) {
                    Long bps = Long.valueOf(SpeedtestResultsVM.this.getHighestBps(result));
                    if (highestBps != null) {
                        long bpsValue = bps.longValue();
                        if (highestBps.longValue() < bpsValue) {
                            highestBps = bps;
                        }
                    } else {
                        highestBps = bps;
                    }
                }
                // Second pass: for results A, B and C the output is Result(A), Divider(B id),
                // Result(B), Divider(C id), Result(C). An empty input skips the loop and returns
                // an empty list, so the null check below is not reached in that case.
                List<SpeedtestResultsAdapter.Item> items = new ArrayList<>();
                int index = 0;
                for (Object item : results) {
                    int nextIndex = index + 1;
                    // The counter only guards against the element count wrapping past
                    // Integer.MAX_VALUE; in that case throwIndexOverflow throws.
                    if (index >= 0) {
                        SpeedtestResult result = (SpeedtestResult) item;
                        if (!first) {
                            items.add(new SpeedtestResultsAdapter.Item.Divider(result.getId()));
                        }
                        // Never null here once the list has an element, because the first pass
                        // assigned it.
                        if (highestBps == null) {
                            throw new IllegalStateException("some speed value must be available when creating result items");
                        }
                        // true is passed as showNetworkInfo, and the list-wide maximum is passed
                        // as progressRatioMax.
                        SpeedtestResultItem.Model resultUiModel = SpeedtestResultsVM.this.asResultUiModel(result, SpeedtestResultsVM.this.appContext, true, highestBps.longValue());
                        items.add(new SpeedtestResultsAdapter.Item.Result(resultUiModel));
                        first = false;
                        index = nextIndex;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                return items;
            }
        }

        ResultsProvider() {
            super(0);
        }

        @Override
        public final Flowable<List<SpeedtestResultsAdapter.Item>> invoke() {
            // results is called with three null arguments. switchMap drops the 30-second repeater
            // of the previous list as soon as the manager emits a new one, so an outdated list is
            // not re-emitted.
            Flowable<List<SpeedtestResultsAdapter.Item>> results = SpeedtestResultsVM.this.resultManager.results(null, null, null).switchMap(ResultsListMapper.INSTANCE).map(new ResultItemsMapper());
            return results;
        }
    }

    @Override
    public void onViewModelCreated() {
        // Both request pipelines start once when the view model is created; each Completable is
        // handed to subscribeCompletableUntilCleared.
        observeResultClicks();
        observeMultiActions();
    }

    @Override
    public Flowable<ReactiveToolbar.Model<SpeedtestResults.Request>> getToolbarModel() {
        // Index 0 is the toolbarModel reference; the delegate builds the stream from
        // ToolbarProvider.
        return this.toolbarModelDelegate.getValue(this, delegates[0]);
    }

    @Override
    public Flowable<ReactiveToolbar.Model<SpeedtestResults.Request>> getActionToolbarModel() {
        // Index 1 is the actionToolbarModel reference, built from ActionToolbarProvider.
        return this.actionToolbarModelDelegate.getValue(this, delegates[1]);
    }

    @Override
    public Flowable<List<SpeedtestResultsAdapter.Item>> getResults() {
        // Index 2 is the results reference, built from ResultsProvider.
        return this.resultsDelegate.getValue(this, delegates[2]);
    }

    private final void observeResultClicks() {
        Observable<SpeedtestResults.Request.ResultClicked> resultClicks = SealedViewModel.requestsOn(this, getScheduler()).ofType(SpeedtestResults.Request.ResultClicked.class);
        // flatMapCompletable starts one navigation per click without waiting for the earlier ones.
        // An error from any posting terminates the whole chain, and later clicks are then ignored.
        Completable navigation = resultClicks.flatMapCompletable(new ResultClickMapper());
        subscribeCompletableUntilCleared(navigation);
    }

    final class ResultClickMapper implements Function<SpeedtestResults.Request.ResultClicked, CompletableSource> {

        @Override
        public final CompletableSource apply(SpeedtestResults.Request.ResultClicked resultClicked) {
            // The Detail event carries the clicked result id with false as its second argument.
            return SpeedtestResultsVM.this.viewRouter.postRouterEvent(new ViewRouting.Event.Speedtest.Result.Detail(resultClicked.getId(), false));
        }
    }

    private final void observeMultiActions() {
        Observable<SpeedtestResults.Request.MultiAction> multiActions = SealedViewModel.requestsOn(this, getScheduler()).ofType(SpeedtestResults.Request.MultiAction.class);
        // Deletes run concurrently through flatMapCompletable. A failing delete or clear errors
        // the merged Completable, which stops handling of later multi-actions.
        Completable deletion = multiActions.flatMapCompletable(new MultiActionMapper());
        subscribeCompletableUntilCleared(deletion);
    }

    final class MultiActionMapper implements Function<SpeedtestResults.Request.MultiAction, CompletableSource> {

        @Override
        public final CompletableSource apply(SpeedtestResults.Request.MultiAction multiAction) {
            Collection<Long> parsedIds;
            if (multiAction instanceof SpeedtestResults.Request.MultiAction.DeleteSelected) {
                Iterable<String> ids = ((SpeedtestResults.Request.MultiAction.DeleteSelected) multiAction).getIds();
                parsedIds = new ArrayList<>();
                for (String id : ids) {
                    // Ids arrive as strings and each one is parsed on its own. Example: "4", "x"
                    // and "9" give [4, 9] and one log line for "x"; an id that fails to parse is
                    // skipped, not treated as an error.
                    Long parsedId = StringsKt.toLongOrNull(id);
                    if (parsedId == null) {
                        Timber.i(("Result id: " + id + " couldn't be parsed as a string"));
                    }
                    if (parsedId != null) {
                        parsedIds.add(parsedId);
                    }
                }
                // When nothing parsed, including an empty id set, a Completable that completes at
                // once is returned, so delete is not called and the request stream keeps running.
                if (!parsedIds.isEmpty()) {
                    SpeedtestResult.Manager speedtestResultManager = SpeedtestResultsVM.this.resultManager;
                    long[] idArray = CollectionsKt.toLongArray(parsedIds);
                    Completable delete = speedtestResultManager.delete(Arrays.copyOf(idArray, idArray.length));
                    return delete;
                }
                Completable empty = Completable.create(new EmptyCompletable());
                return empty;
            } else if (multiAction instanceof SpeedtestResults.Request.MultiAction.DeleteAction) {
                // DeleteAction comes from the main toolbar's delete-all item and clears every
                // stored result, whatever is selected.
                Completable clear = SpeedtestResultsVM.this.resultManager.clear();
                return clear;
            } else {
                // Reached only for a MultiAction subtype not handled above; the exception errors
                // the deletion chain.
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    static {
        // Each reference names a getter and its JVM signature. The three references are stored in
        // delegates in the order 0, 1, 2, which the getters read by index.
        PropertyReference1Impl toolbarModelProperty = new PropertyReference1Impl(SpeedtestResultsVM.class, "toolbarModel", "getToolbarModel()Lio/reactivex/Flowable;", 0);
        Reflection.property1(toolbarModelProperty);
        PropertyReference1Impl actionToolbarModelProperty = new PropertyReference1Impl(SpeedtestResultsVM.class, "actionToolbarModel", "getActionToolbarModel()Lio/reactivex/Flowable;", 0);
        Reflection.property1(actionToolbarModelProperty);
        PropertyReference1Impl resultsProperty = new PropertyReference1Impl(SpeedtestResultsVM.class, "results", "getResults()Lio/reactivex/Flowable;", 0);
        Reflection.property1(resultsProperty);
        delegates = new KProperty[]{toolbarModelProperty, actionToolbarModelProperty, resultsProperty};
    }

    /**
     * The result mapping methods below forward to SpeedtestResultUIMixin, passing this view
     * model as the receiver.
     */
    @Override
    public SpeedtestResultItem.Model asResultUiModel(SpeedtestResult result, Context context, boolean showNetworkInfo, long progressRatioMax) {
        // Called once per result from ResultItemsMapper, with progressRatioMax set to the highest
        // speed in the current list.
        return SpeedtestResultUIMixin.DefaultImpls.asResultUiModel(this, result, context, showNetworkInfo, progressRatioMax);
    }

    @Override
    public long getHighestBps(SpeedtestResult result) {
        // Called for every result in the first pass of ResultItemsMapper to find that scaling
        // maximum.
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
        // Both arguments are boxed Long values passed through unchanged.
        return SpeedtestResultUIMixin.DefaultImpls.bpsAsSpeedDirectionModel(this, bps, progressRatioMax);
    }

    @Override
    public Text connectionTitle(NetworkConnection.Type connectionType, NetworkConnection.State connectionState, String networkName) {
        // Takes the connection type, state and network name as separate values; the overload below
        // takes a connection object and Wi-Fi state instead.
        return SpeedtestResultUIMixin.DefaultImpls.connectionTitle(this, connectionType, connectionState, networkName);
    }

    @Override
    public Text connectionTitle(NetworkConnection connection, WifiConnection.State wifiConnection) {
        return SpeedtestResultUIMixin.DefaultImpls.connectionTitle(this, connection, wifiConnection);
    }

    @Override
    public int getIconRes(NetworkConnection.Type connectionType) {
        // getTextRes is overloaded by argument type: connection type here and connection state
        // below.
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
        // getColor is overloaded for a connection state and for internet availability; both
        // forward unchanged.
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
        // Forwards the whole connection to the mixin to pick its icon.
        return SpeedtestResultUIMixin.DefaultImpls.getConnectionIcon(this, connection);
    }
}
