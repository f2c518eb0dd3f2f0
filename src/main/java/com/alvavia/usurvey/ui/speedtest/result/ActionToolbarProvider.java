package com.alvavia.usurvey.ui.speedtest.result;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.common.resources.Text;
import com.alvavia.usurvey.common.theme.ThemeColors;
import com.alvavia.usurvey.common.ui.toolbar.ActionItem;
import com.alvavia.usurvey.common.ui.toolbar.ContentState;
import com.alvavia.usurvey.common.ui.toolbar.DisplayPolicy;
import com.alvavia.usurvey.ui.app.speedtest.results.SpeedtestResults;

import io.reactivex.Flowable;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ActionToolbarProvider extends Lambda<Flowable<ContentState.ActionResult<SpeedtestResults.Action>>> implements Function0<Flowable<ContentState.ActionResult<SpeedtestResults.Action>>> {
    public static final ActionToolbarProvider INSTANCE = new ActionToolbarProvider();

    ActionToolbarProvider() {
        super(0);
    }

    @Override
    public final Flowable<ContentState.ActionResult<SpeedtestResults.Action>> invoke() {
        // Emits one fixed model and completes. The title is hidden, and delete-selected is the
        // only item, shown with the delete icon and DisplayPolicy.ALWAYS.
        Flowable actionToolbar = Flowable.just(new ContentState.ActionResult(Text.Hidden.INSTANCE, CollectionsKt.listOf(new ActionItem.ActionItemBuilder(new Text.ResourceText(R.string.speedtest_results_delete_selected, false, 2, null), ThemeColors.Companion.getDeleteIcon(), false, DisplayPolicy.ALWAYS, new SpeedtestResults.Action.MultiAction.DeleteSelected(SetsKt.emptySet()), 4, null))));
        return actionToolbar;
    }
}
