/*
 * Supplies the toolbar model that SpeedtestResultsVM uses for its action toolbar stream. The
 * shared INSTANCE is a zero-argument function passed to a LifecycleFlowableStreamDelegate, and the
 * delegate calls invoke to get the Flowable. The model's only request is a DeleteSelected, which
 * MultiActionMapper in the view model turns into a delete of the parsed ids.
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
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ActionToolbarProvider extends Lambda<Flowable<ReactiveToolbar.Model<SpeedtestResults.Request>>> implements Function0<Flowable<ReactiveToolbar.Model<SpeedtestResults.Request>>> {
    /**
     * The class has no state, so one shared object serves every view model.
     */
    public static final ActionToolbarProvider INSTANCE = new ActionToolbarProvider();

    ActionToolbarProvider() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    @Override
    public final Flowable<ReactiveToolbar.Model<SpeedtestResults.Request>> invoke() {
        // Emits one fixed model and completes. The title is hidden, and delete-selected is the
        // only item, shown with the delete icon and ShowAsAction.ALWAYS.
        Flowable actionToolbar = Flowable.just(new ReactiveToolbar.Model<>(Text.Hidden.INSTANCE, CollectionsKt.listOf(new MenuItem.Action<SpeedtestResults.Request>(new Text.Resource(R.string.speedtest_results_delete_selected, false), Icons.INSTANCE.getDELETE(), true, ShowAsAction.ALWAYS, new SpeedtestResults.Request.MultiAction.DeleteSelected(SetsKt.emptySet())))));
        return actionToolbar;
    }
}
