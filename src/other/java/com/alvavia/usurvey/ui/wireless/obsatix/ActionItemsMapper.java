/*
 * Maps a Boolean flag named resumed into toolbar content for the obsatix screen. The result is a
 * ContentState.ActionResult whose title is always Text.Hidden and whose item list depends on the
 * flag. A false flag builds no action items and passes the result of CollectionsKt.g() instead. A
 * true flag builds five ActionItemBuilder entries, and each one pairs a string resource and an
 * icon with an ObsaTixAction.Tab target. The mapper keeps no state, so the one shared INSTANCE can
 * serve every caller.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix;
import com.alvavia.usurvey.view.content.ConnectionIcon;
import com.alvavia.usurvey.view.content.Text;
import com.alvavia.usurvey.view.widget.toolbar.ActionItem;
import com.alvavia.usurvey.view.widget.toolbar.ContentState;
import com.alvavia.usurvey.view.widget.toolbar.DisplayPolicy;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The type parameters T and R are not used by apply; the implemented Function interface fixes the
 * input as Boolean and the output as an ActionResult of ObsaTixAction.
 */
final class ActionItemsMapper<T, R> implements Function<Boolean, ContentState.ActionResult<ObsaTix.ObsaTixAction>> {
    public static final ActionItemsMapper INSTANCE = new ActionItemsMapper<>();

    @Override
    public final ContentState.ActionResult<ObsaTix.ObsaTixAction> apply(Boolean resumed) {
        ContentState.ActionResult actionResult;
        Intrinsics.f(resumed, "resumed");
        // Auto-unboxing happens here, so a null value can never select either branch.
        if (!resumed) {
            actionResult = new ContentState.ActionResult(Text.Hidden.INSTANCE, CollectionsKt.g());
        } else {
            // The first two entries use DisplayPolicy.ALWAYS with drawable icons, and the last
            // three use DisplayPolicy.NEVER with ConnectionIcon.ProgressIcons. Every builder gets
            // the same false flag, the literal 4 and null as trailing arguments. The entries are
            // passed to CollectionsKt.j in the order listed, so reordering them changes the order
            // of the result's items.
            actionResult = new ContentState.ActionResult(Text.Hidden.INSTANCE, CollectionsKt.j(
                    new ActionItem.ActionItemBuilder(
                            new Text.ResourceText(com.alvavia.usurvey.R.string.feature_description, false, 2, null),
                            new ConnectionIcon.DrawableImage(com.alvavia.usurvey.R.drawable.ic_info_24, false, null, 6, null),
                            false,
                            DisplayPolicy.ALWAYS,
                            ObsaTix.ObsaTixAction.Tab.TabChart.INSTANCE,
                            4,
                            null),
                    new ActionItem.ActionItemBuilder(
                            new Text.ResourceText(com.alvavia.usurvey.R.string.signal_mapper_floorplan_expand, false, 2, null),
                            new ConnectionIcon.DrawableImage(com.alvavia.usurvey.R.drawable.ic_round_fullscreen_24, false, null, 6, null),
                            false,
                            DisplayPolicy.ALWAYS,
                            ObsaTix.ObsaTixAction.Tab.TabSpeed.INSTANCE,
                            4,
                            null),
                    new ActionItem.ActionItemBuilder(
                            new Text.ResourceText(com.alvavia.usurvey.R.string.signal_mapper_floorplan_share, false, 2, null),
                            ConnectionIcon.ProgressIcons.INSTANCE,
                            false,
                            DisplayPolicy.NEVER,
                            ObsaTix.ObsaTixAction.Tab.TabThroughput.INSTANCE,
                            4,
                            null),
                    new ActionItem.ActionItemBuilder(
                            new Text.ResourceText(com.alvavia.usurvey.R.string.signal_mapper_floorplan_clear, false, 2, null),
                            ConnectionIcon.ProgressIcons.INSTANCE,
                            false,
                            DisplayPolicy.NEVER,
                            ObsaTix.ObsaTixAction.Tab.TabSignal.INSTANCE,
                            4,
                            null),
                    new ActionItem.ActionItemBuilder(
                            new Text.ResourceText(com.alvavia.usurvey.R.string.settings_section_feedback, false, 2, null),
                            ConnectionIcon.ProgressIcons.INSTANCE,
                            false,
                            DisplayPolicy.NEVER,
                            ObsaTix.ObsaTixAction.Tab.TabPlaces.INSTANCE,
                            4,
                            null)));
        }
        // Both branches share the hidden title, so only the item list varies with the flag.
        return actionResult;
    }
}
