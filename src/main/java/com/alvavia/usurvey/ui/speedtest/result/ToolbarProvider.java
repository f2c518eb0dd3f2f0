package com.alvavia.usurvey.ui.speedtest.result;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.common.resources.Text;
import com.alvavia.usurvey.common.ui.toolbar.ActionItem;
import com.alvavia.usurvey.common.ui.toolbar.ContentState;
import com.alvavia.usurvey.common.ui.toolbar.DisplayPolicy;
import com.alvavia.usurvey.ui.app.speedtest.results.SpeedtestResults;

import io.reactivex.Flowable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ToolbarProvider extends Lambda<Flowable<ContentState.ActionResult<SpeedtestResults.Action>>> implements Function0<Flowable<ContentState.ActionResult<SpeedtestResults.Action>>> {
    public static final ToolbarProvider INSTANCE = new ToolbarProvider();

    ToolbarProvider() {
        super(0);
    }

    @Override
    public final Flowable<ContentState.ActionResult<SpeedtestResults.Action>> invoke() {
        // Emits one fixed model: the results title and a single delete-all item. The item has no
        // icon and uses DisplayPolicy.NEVER.
        Flowable toolbar = Flowable.just(new ContentState.ActionResult(new Text.ResourceText(R.string.speedtest_results_title, false, 2, null), CollectionsKt.listOf(new ActionItem.ActionItemBuilder(new Text.ResourceText(R.string.speedtest_results_delete_all, false, 2, null), null, false, DisplayPolicy.NEVER, SpeedtestResults.Action.MultiAction.DeleteAction.INSTANCE, 6, null))));
        return toolbar;
    }
}
