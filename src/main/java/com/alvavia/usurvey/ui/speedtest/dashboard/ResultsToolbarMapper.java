/*
 * Builds the dashboard toolbar from a flag that says whether any results exist. The view model
 * feeds it the results count after ResultsVisibilityMapper. The title is hidden in both cases, so
 * only the menu differs. With true the menu holds the all results action; with false it is empty.
 */
package com.alvavia.usurvey.ui.speedtest.dashboard;

import com.alvavia.usurvey.ui.app.speedtest.dashboard.SpeedtestDashboard;
import com.alvavia.usurvey.ui.model.Image;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.view.header.MenuItem;
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar;
import com.alvavia.usurvey.ui.view.header.ShowAsAction;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class ResultsToolbarMapper<T, R> implements Function<Boolean, ReactiveToolbar.Model<SpeedtestDashboard.Request>> {
    public static final ResultsToolbarMapper INSTANCE;
    static {
        ResultsToolbarMapper resultsToolbarMapper = new ResultsToolbarMapper();
        INSTANCE = resultsToolbarMapper;
    }

    ResultsToolbarMapper() {
    }

    @Override
    public final ReactiveToolbar.Model<SpeedtestDashboard.Request> apply(Boolean resultsManagerVisible) {
        List<MenuItem<SpeedtestDashboard.Request>> actions;
        // The flag comes from an RxJava stream, which does not carry nulls, so unboxing here gets
        // a real value.
        if (resultsManagerVisible.booleanValue()) {
            // The all results item dispatches AllResultsClicked, which bindRoutingRequests routes
            // to the results manager. ShowAsAction.NEVER is passed for it.
            actions = CollectionsKt.listOf(new MenuItem.Action<SpeedtestDashboard.Request>(new Text.Resource(com.alvavia.usurvey.R.string.speedtest_board_all_results, false), Image.None.INSTANCE, true, ShowAsAction.NEVER, new SpeedtestDashboard.Request.AllResultsClicked()));
        } else {
            // With no results there is nothing to open, so no menu entries are offered at all.
            actions = CollectionsKt.emptyList();
        }
        // A new model is built on each call. Downstream, distinctUntilChanged only drops it when
        // it is equal to the previous model.
        return new ReactiveToolbar.Model<>(Text.Hidden.INSTANCE, actions);
    }
}
