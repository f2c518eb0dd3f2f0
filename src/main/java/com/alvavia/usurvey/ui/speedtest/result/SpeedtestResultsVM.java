package com.alvavia.usurvey.ui.speedtest.result;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.CacheStrategy;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.FlowableDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.FlowableDelegates;
import com.alvavia.usurvey.common.resources.ColorResource;
import com.alvavia.usurvey.common.resources.ConnectionIcon;
import com.alvavia.usurvey.common.resources.Text;
import com.alvavia.usurvey.common.ui.speedtest.model.ResultTimeInfo;
import com.alvavia.usurvey.common.ui.speedtest.model.SpeedtestResultUiModel;
import com.alvavia.usurvey.common.ui.toolbar.ContentState;
import com.alvavia.usurvey.data.network.connection.Connection;
import com.alvavia.usurvey.data.speedtest.ResultSource;
import com.alvavia.usurvey.data.speedtest.results.SpeedtestResult2;
import com.alvavia.usurvey.ui.app.speedtest.results.ResultListItems;
import com.alvavia.usurvey.ui.app.speedtest.results.SpeedtestResults;
import com.alvavia.usurvey.ui.arch.routing.Route;
import com.alvavia.usurvey.ui.arch.routing.ViewRouter;
import com.alvavia.usurvey.util.logging.LogMessage;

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

public final class SpeedtestResultsVM extends SpeedtestResults.VM implements SpeedtestResultMapper {
    static final KProperty[] delegates;
    private final Context appContext;
    private final FlowableDelegate toolbarModelDelegate;
    private final FlowableDelegate actionToolbarModelDelegate;
    private final SpeedtestResult2.SpeedtestResultManager resultManager;
    private final FlowableDelegate resultsDelegate;
    private final ViewRouter viewRouter;

    public SpeedtestResultsVM(Context appContext, SpeedtestResult2.SpeedtestResultManager resultManager, ViewRouter viewRouter) {
        this.appContext = appContext;
        this.resultManager = resultManager;
        this.viewRouter = viewRouter;
        Lifecycle.State state = Lifecycle.State.STARTED;
        CacheStrategy cacheStrategy = CacheStrategy.CACHE_WHILE_SUBSCRIBED;
        this.toolbarModelDelegate = FlowableDelegates.cachedFlowable(this, state, cacheStrategy, null, ToolbarProvider.INSTANCE, 4, null);
        this.actionToolbarModelDelegate = FlowableDelegates.cachedFlowable(this, state, cacheStrategy, null, ActionToolbarProvider.INSTANCE, 4, null);
        this.resultsDelegate = FlowableDelegates.cachedFlowable(this, state, cacheStrategy, null, new ResultsProvider(), 4, null);
    }

    final class ResultsProvider extends Lambda<Flowable<List<ResultListItems.ResultListItem>>> implements Function0<Flowable<List<ResultListItems.ResultListItem>>> {

        // Every result after the first one is preceded by a header with its timestamp
        final class ResultItemsMapper implements Function<List<SpeedtestResult2>, List<ResultListItems.ResultListItem>> {

            /**
             * Finds the highest speed across all results, then maps every result against that one
             * maximum. For example, highest speeds 40, 90 and 60 give maxBps 90 for all three.
             */
            @Override
            public final List<ResultListItems.ResultListItem> apply(List<SpeedtestResult2> results) {
                Long highestBps = null;
                boolean first = true;
                for (SpeedtestResult2 result : results) {
                    Long bps = Long.valueOf(SpeedtestResultsVM.this.getHighestBps(result));
                    if (highestBps != null) {
                        long bpsValue = bps.longValue();
                        // A strict comparison keeps the first of equal maxima. Ties give the same
                        // value either way.
                        if (highestBps.longValue() < bpsValue) {
                            highestBps = bps;
                        }
                    } else {
                        highestBps = bps;
                    }
                }
                // An empty list leaves highestBps null, but the loop below then never runs, so the
                // result is an empty item list rather than the exception.
                List<ResultListItems.ResultListItem> items = new ArrayList<>();
                int index = 0;
                for (Object item : results) {
                    int nextIndex = index + 1;
                    // index only goes negative if the count overflows int.
                    if (index >= 0) {
                        SpeedtestResult2 result = (SpeedtestResult2) item;
                        if (!first) {
                            items.add(new ResultListItems.ResultListItem.Header(result.getTimestamp()));
                        }
                        if (highestBps == null) {
                            throw new IllegalStateException("some speed value must be available when creating result items");
                        }
                        SpeedtestResultUiModel resultUiModel = SpeedtestResultsVM.this.toResultUiModel(result, SpeedtestResultsVM.this.appContext, true, highestBps.longValue());
                        items.add(new ResultListItems.ResultListItem.Result(resultUiModel));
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
        public final Flowable<List<ResultListItems.ResultListItem>> invoke() {
            // switchMap drops the repeat loop of the previous list as soon as the manager emits a
            // newer one. The current list is re-emitted every 30 seconds, so the items are rebuilt
            // even without new data.
            Flowable<List<ResultListItems.ResultListItem>> results = SpeedtestResultsVM.this.resultManager.results(null, null, null).switchMap(ResultsListMapper.INSTANCE).map(new ResultItemsMapper());
            return results;
        }
    }

    /**
     * Starts both action handlers. Each one subscribes through subscribeCompletableUntilCleared.
     */
    @Override
    public void releaseResources() {
        observeResultClicks();
        observeMultiActions();
    }

    /**
     * Reads from the delegate created in the constructor. The delegates index must match the order
     * set in the static block: 0 toolbarModel, 1 actionToolbarModel, 2 results.
     */
    @Override
    public Flowable<ContentState.ActionResult<SpeedtestResults.Action>> getToolbarModel() {
        return (Flowable) this.toolbarModelDelegate.getValue(this, delegates[0]);
    }

    @Override
    public Flowable<ContentState.ActionResult<SpeedtestResults.Action>> getActionToolbarModel() {
        return (Flowable) this.actionToolbarModelDelegate.getValue(this, delegates[1]);
    }

    @Override
    public Flowable<List<ResultListItems.ResultListItem>> getResults() {
        return (Flowable) this.resultsDelegate.getValue(this, delegates[2]);
    }

    private final void observeResultClicks() {
        // flatMapCompletable lets navigations for quick successive clicks run at the same time. An
        // error from navigate ends this subscription, so later clicks are not handled.
        Observable<SpeedtestResults.Action.ResultClicked> resultClicks = SealedViewModel.requestsOn(this, getScheduler()).ofType(SpeedtestResults.Action.ResultClicked.class);
        Completable navigation = resultClicks.flatMapCompletable(new ResultClickMapper());
        subscribeCompletableUntilCleared(navigation);
    }

    final class ResultClickMapper implements Function<SpeedtestResults.Action.ResultClicked, CompletableSource> {

        @Override
        public final CompletableSource apply(SpeedtestResults.Action.ResultClicked resultClicked) {
            return SpeedtestResultsVM.this.viewRouter.navigate(new Route.Results.Detail.ResultDetail(resultClicked.getId(), false, 2, null));
        }
    }

    private final void observeMultiActions() {
        // Deletions from successive actions run at the same time. An error from delete or clear
        // ends this subscription, so later actions are not handled.
        Observable<SpeedtestResults.Action.MultiAction> multiActions = SealedViewModel.requestsOn(this, getScheduler()).ofType(SpeedtestResults.Action.MultiAction.class);
        Completable deletion = multiActions.flatMapCompletable(new MultiActionMapper());
        subscribeCompletableUntilCleared(deletion);
    }

    final class MultiActionMapper implements Function<SpeedtestResults.Action.MultiAction, CompletableSource> {

        @Override
        public final CompletableSource apply(SpeedtestResults.Action.MultiAction multiAction) {
            // DeleteSelected deletes only the given ids. DeleteAction clears every stored result.
            Collection<Long> parsedIds;
            if (multiAction instanceof SpeedtestResults.Action.MultiAction.DeleteSelected) {
                Iterable<String> ids = ((SpeedtestResults.Action.MultiAction.DeleteSelected) multiAction).getIds();
                parsedIds = new ArrayList<>();
                for (String id : ids) {
                    // Ids that are not valid longs are logged and dropped. Only the parsed ids
                    // reach delete.
                    Long parsedId = StringsKt.toLongOrNull(id);
                    if (parsedId == null) {
                        r.a.a.i(LogMessage.format("Result id: " + id + " couldn't be parsed as a string"));
                    }
                    if (parsedId != null) {
                        parsedIds.add(parsedId);
                    }
                }
                // delete is never called with an empty array. When no id parsed, or the set was
                // empty, the action completes at once with nothing deleted.
                if (!parsedIds.isEmpty()) {
                    SpeedtestResult2.SpeedtestResultManager speedtestResultManager = SpeedtestResultsVM.this.resultManager;
                    long[] idArray = CollectionsKt.toLongArray(parsedIds);
                    // The ids go to the varargs delete as a copied array.
                    Completable delete = speedtestResultManager.delete(Arrays.copyOf(idArray, idArray.length));
                    return delete;
                }
                Completable empty = Completable.create(new EmptyCompletable());
                return empty;
            } else if (multiAction instanceof SpeedtestResults.Action.MultiAction.DeleteAction) {
                Completable clear = SpeedtestResultsVM.this.resultManager.clear();
                return clear;
            } else {
                // Reached only by a MultiAction subtype other than the two handled above.
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    static {
        PropertyReference1Impl toolbarModelProperty = new PropertyReference1Impl(SpeedtestResultsVM.class, "toolbarModel", "getToolbarModel()Lio/reactivex/Flowable;", 0);
        Reflection.property1(toolbarModelProperty);
        PropertyReference1Impl actionToolbarModelProperty = new PropertyReference1Impl(SpeedtestResultsVM.class, "actionToolbarModel", "getActionToolbarModel()Lio/reactivex/Flowable;", 0);
        Reflection.property1(actionToolbarModelProperty);
        PropertyReference1Impl resultsProperty = new PropertyReference1Impl(SpeedtestResultsVM.class, "results", "getResults()Lio/reactivex/Flowable;", 0);
        Reflection.property1(resultsProperty);
        // This order fixes the indexes used by the three getters.
        delegates = new KProperty[]{toolbarModelProperty, actionToolbarModelProperty, resultsProperty};
    }

    @Override
    public SpeedtestResultUiModel toResultUiModel(SpeedtestResult2 result, Context context, boolean enabled, long maxBps) {
        return SpeedtestResultMapper.SpeedtestResultMapperDefaults.toResultUiModel(this, result, context, enabled, maxBps);
    }

    @Override
    public long getHighestBps(SpeedtestResult2 result) {
        return SpeedtestResultMapper.SpeedtestResultMapperDefaults.getHighestBps(this, result);
    }

    @Override
    public ColorResource getColor(Connection.ConnectionState connectionState) {
        return SpeedtestResultMapper.SpeedtestResultMapperDefaults.getColor(this, connectionState);
    }

    @Override
    public ConnectionIcon getSourceIcon(ResultSource resultSource) {
        return SpeedtestResultMapper.SpeedtestResultMapperDefaults.getSourceIcon(this, resultSource);
    }

    @Override
    public Text getTopologyInfo(SpeedtestResult2.TopologyAndLatencyInfo topologyInfo) {
        return SpeedtestResultMapper.SpeedtestResultMapperDefaults.getTopologyInfo(this, topologyInfo);
    }

    @Override
    public Text getConnectionText(Connection.ConnectionType connectionType, Connection.ConnectionState connectionState, String connectionName) {
        return SpeedtestResultMapper.SpeedtestResultMapperDefaults.getConnectionText(this, connectionType, connectionState, connectionName);
    }

    @Override
    public int getIconRes(Connection.ConnectionType connectionType) {
        return SpeedtestResultMapper.SpeedtestResultMapperDefaults.getIconRes(this, connectionType);
    }

    @Override
    public int getTextRes(Connection.ConnectionType connectionType) {
        return SpeedtestResultMapper.SpeedtestResultMapperDefaults.getTextRes(this, connectionType);
    }

    @Override
    public ResultTimeInfo getSpeedInfo(Long first, Long second) {
        return SpeedtestResultMapper.SpeedtestResultMapperDefaults.getSpeedInfo(this, first, second);
    }

    @Override
    public Text getTimestampText(SpeedtestResult2 result, Context context) {
        return SpeedtestResultMapper.SpeedtestResultMapperDefaults.getTimestampText(this, result, context);
    }
}
