package com.alvavia.usurvey.ui.speedtest.dashboard;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.presentation.components.toolbar.ActionItem;
import com.alvavia.usurvey.presentation.components.toolbar.ContentState;
import com.alvavia.usurvey.presentation.components.toolbar.DisplayPolicy;
import com.alvavia.usurvey.presentation.resources.Text;
import com.alvavia.usurvey.ui.app.speedtest.dashboard.SpeedtestDashboard;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class ResultsToolbarMapper<T, R> implements Function<Boolean, ContentState.ActionResult<SpeedtestDashboard.DashboardAction>> {
    public static final ResultsToolbarMapper INSTANCE;
    static {
        ResultsToolbarMapper resultsToolbarMapper = new ResultsToolbarMapper();
        INSTANCE = resultsToolbarMapper;
    }

    ResultsToolbarMapper() {
    }

    @Override
    public final ContentState.ActionResult<SpeedtestDashboard.DashboardAction> apply(Boolean resultsManagerVisible) {
        List actions;
        if (resultsManagerVisible.booleanValue()) {
            // The all results item dispatches Back, which bindRoutingRequests routes to the
            // results manager. DisplayPolicy.NEVER is passed for it.
            actions = CollectionsKt.b(new ActionItem.ActionItemBuilder(new Text.ResourceText(R.string.speedtest_board_all_results, false, 2, null), null, false, DisplayPolicy.NEVER, new SpeedtestDashboard.DashboardAction.Back(), 6, null));
        } else {
            actions = CollectionsKt.g();
        }
        // The toolbar title is Text.Hidden in both cases; only the actions change with the results
        // count.
        return new ContentState.ActionResult(Text.Hidden.INSTANCE, actions);
    }
}
