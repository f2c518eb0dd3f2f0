/*
 * Supplies a fixed sheet that describes the signal mapper. The title, the close button and the
 * rows are each a one-element Flowable turned into LiveData, so the view gets each value once it
 * starts observing. The rows are built from the private Feature enum, one two-line row per
 * constant. The only ongoing work is the subscription set up in onViewModelCreated, which lives
 * until the view model is cleared.
 */
package com.alvavia.usurvey.ui.wireless.obsatix

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.app.common.feature.FeatureDescription
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTixFeatureDescription
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.list.KeyValue
import com.alvavia.usurvey.ui.view.list.KeyValueTwoLineAdapter
import io.reactivex.Flowable

/**
 * Static description screen. The title, close button and three feature entries never change, and
 * the close button's click, which dismisses the sheet, is the only request handled.
 */
class ObsaTixFeatureDescriptionVM : ObsaTixFeatureDescription.VM() {

    /**
     * A single emission is enough because the text never changes; LiveData keeps it for every
     * later observer.
     */
    override val title: LiveData<Text> = Flowable.just<Text>(Text.Resource(R.string.signal_mapper_desc_title)).toLiveData()

    /**
     * The button starts in its loaded, available state with the close label, and no other state is
     * ever emitted.
     */
    override val bottomButton: LiveData<WMButton.State> =
        Flowable.just<WMButton.State>(WMButton.State.Available.Loaded(Text.Resource(R.string.close), true)).toLiveData()

    /**
     * The rows follow the declaration order of Feature (WHAT, HOW, COMPARE). Each row's id is the
     * constant's name, so ids are unique and stay stable across rebuilds. The cast widens each
     * Record so the mapped list is typed as List<KeyValueTwoLineAdapter.Item>.
     */
    override val values: LiveData<List<KeyValueTwoLineAdapter.Item>> = Flowable
        .just(Feature.values().map { feature ->
            KeyValueTwoLineAdapter.Item.Record(
                KeyValue.Item.new(
                    id = feature.name,
                    icon = Image.Res(feature.iconRes).tinted(AppTheme.Color.ACCENT),
                    key = Text.Resource(feature.titleRes),
                    value = Text.Resource(feature.messageRes)
                )
            ) as KeyValueTwoLineAdapter.Item
        })
        .toLiveData()

    /**
     * The chain is disposed only when the view model is cleared, so clicks are handled for the
     * whole life of the sheet.
     */
    override fun onViewModelCreated() {
        // Each click dispatches its own Dismiss; repeated clicks are not merged.
        viewRequests(scheduler)
            .ofType(FeatureDescription.Request.BottomButtonClicked::class.java)
            .flatMapCompletable { eventCompletable(FeatureDescription.Event.Dismiss) }
            .let { subscribeCompletableUntilCleared(it) }
    }

    /**
     * Each constant pairs an icon with its title and message strings.
     */
    private enum class Feature(val iconRes: Int, val titleRes: Int, val messageRes: Int) {
        /**
         * Renaming a constant also changes its row id, because the id comes from feature.name.
         */
        WHAT(R.drawable.ic_info_filled_24, R.string.signal_mapper_desc_what_it_does_title, R.string.signal_mapper_desc_what_it_does_message),
        HOW(R.drawable.ic_tag_filled_24, R.string.signal_mapper_desc_how_it_works_title, R.string.signal_mapper_desc_how_it_works_message),
        COMPARE(R.drawable.ic_room_filled_24, R.string.signal_mapper_desc_compare_title, R.string.signal_mapper_desc_compare_message)
    }
}
