/*
 * Supplies the regular toolbar model for the speedtest results screen. SpeedtestResultsVM passes
 * the shared INSTANCE, a zero-argument function, to its toolbar stream delegate. The one menu item
 * carries DeleteAction, and MultiActionMapper answers that by clearing all stored results instead
 * of deleting a selection.
 */
package com.alvavia.usurvey.ui.speedtest.result;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.ui.app.speedtest.results.SpeedtestResults;
import com.alvavia.usurvey.ui.model.Image;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.resources.Icons;
import com.alvavia.usurvey.ui.view.header.MenuItem;
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar;
import com.alvavia.usurvey.ui.view.header.ShowAsAction;

import io.reactivex.Flowable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ToolbarProvider extends Lambda<Flowable<ReactiveToolbar.Model<SpeedtestResults.Request>>> implements Function0<Flowable<ReactiveToolbar.Model<SpeedtestResults.Request>>> {
    /**
     * Stateless, so one shared object serves every view model.
     */
    public static final ToolbarProvider INSTANCE = new ToolbarProvider();

    ToolbarProvider() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    @Override
    public final Flowable<ReactiveToolbar.Model<SpeedtestResults.Request>> invoke() {
        // Emits one fixed model: the results title and a single delete-all item. The item has no
        // icon and uses ShowAsAction.NEVER.
        Flowable toolbar = Flowable.just(new ReactiveToolbar.Model<>(new Text.Resource(R.string.speedtest_results_title, false), CollectionsKt.listOf(new MenuItem.Action<SpeedtestResults.Request>(new Text.Resource(R.string.speedtest_results_delete_all, false), Image.None.INSTANCE, true, ShowAsAction.NEVER, SpeedtestResults.Request.MultiAction.DeleteAction.INSTANCE))));
        return toolbar;
    }
}
