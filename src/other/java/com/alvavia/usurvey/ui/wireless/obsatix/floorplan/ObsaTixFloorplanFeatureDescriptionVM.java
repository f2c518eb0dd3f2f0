/*
 * View model for a feature description screen with fixed content. The constructor builds the
 * title, a close button and two description entries, each as a one-item Flowable turned into
 * LiveData by LiveDataReactiveStreams. The FeatureSection enum pairs an icon, a title and a
 * message resource for WHAT and HOW, and buildItem turns a section into a KeyValueModel keyed by
 * its enum name, with the icon tinted in the accent role. onBind subscribes to view requests and
 * turns each FeatureViewRequest into a Dismiss feature action.
 */
package com.alvavia.usurvey.ui.wireless.obsatix.floorplan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.usurvey.R;
import com.alvavia.usurvey.model.resources.Image;
import com.alvavia.usurvey.model.resources.Text;
import com.alvavia.usurvey.model.theme.ColorRole;
import com.alvavia.usurvey.model.view.button.ButtonState;
import com.alvavia.usurvey.model.view.list.FeatureDescriptionItem;
import com.alvavia.usurvey.model.view.list.KeyValueModel;
import com.alvavia.usurvey.ui.app.common.feature.FeatureAction;
import com.alvavia.usurvey.ui.app.common.feature.request.FeatureViewRequest;
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTixFloorplanFeatureDescription;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ObsaTixFloorplanFeatureDescriptionVM extends ObsaTixFloorplanFeatureDescription.VM {
    /**
     * LiveData from fromPublisher subscribes only while it has an active observer; because each
     * source is a Flowable.just, every new subscription emits the same value again.
     */
    private final LiveData<Text> title;
    private final LiveData<ButtonState> buttonState;
    private final LiveData<List<FeatureDescriptionItem.FeatureDescriptionSection>> items;

    public ObsaTixFloorplanFeatureDescriptionVM() {
        Flowable<Text> titleFlowable = Flowable.<Text>just(
                new Text.ResourceText(R.string.signal_mapper_floorplan_desc_title, false, 2, null));
        title = LiveDataReactiveStreams.fromPublisher(titleFlowable);
        // The button label is the close string, and every request of type FeatureViewRequest leads
        // to a dismiss action.
        Flowable<ButtonState> buttonStateFlowable = Flowable.<ButtonState>just(new ButtonState.ActionButton(
                new Text.ResourceText(R.string.close, false, 2, null), null, true, 2, null));
        buttonState = LiveDataReactiveStreams.fromPublisher(buttonStateFlowable);
        // The array order fixes the display order: the WHAT entry first, then HOW.
        Flowable<List<FeatureDescriptionItem.FeatureDescriptionSection>> itemsFlowable =
                Flowable.<List<FeatureDescriptionItem.FeatureDescriptionSection>>just(
                        CollectionsKt.<FeatureDescriptionItem.FeatureDescriptionSection>listOf(
                                new FeatureDescriptionItem.FeatureDescriptionSection.FeatureDescriptionEntry[]{
                                        buildItem(FeatureSection.WHAT), buildItem(FeatureSection.HOW)}));
        items = LiveDataReactiveStreams.fromPublisher(itemsFlowable);
    }

    private final FeatureDescriptionItem.FeatureDescriptionSection.FeatureDescriptionEntry buildItem(
            FeatureSection section) {
        // The key is section.name(), so the two entries get the keys WHAT and HOW, which differ
        // because enum constant names are unique.
        return new FeatureDescriptionItem.FeatureDescriptionSection.FeatureDescriptionEntry(
                KeyValueModel.Factory.create(KeyValueModel.FACTORY, section.name(),
                        new Image.DrawableImage(section.getIconRes(), false, null, 6, null).tinted(ColorRole.ACCENT),
                        new Text.ResourceText(section.getTitleRes(), false, 2, null), null,
                        new Text.ResourceText(section.getMessageRes(), false, 2, null), null, false, false, 232,
                        null));
    }

    private final void observeDismissRequests() {
        // ofType(FeatureViewRequest.class) keeps every FeatureViewRequest subtype, so all of them
        // lead to the same dismiss action.
        Observable<FeatureViewRequest> requests = SealedViewModel.observeViewRequests(this, getScheduler())
                .ofType(FeatureViewRequest.class);
        Completable dismissals = requests.flatMapCompletable(new Function<FeatureViewRequest, CompletableSource>() {
            @Override
            public final CompletableSource apply(FeatureViewRequest it) {
                // Each request dispatches its own Dismiss action; flatMapCompletable does not drop
                // repeats, so two quick requests dispatch Dismiss twice.
                return dispatchFeatureAction(FeatureAction.Dismiss.INSTANCE);
            }
        });
        subscribeUntilCleared(dismissals);
    }

    @Override
    public LiveData<ButtonState> getButtonState() {
        return buttonState;
    }

    @Override
    public LiveData<Text> getTitle() {
        return title;
    }

    @Override
    public LiveData<List<FeatureDescriptionItem.FeatureDescriptionSection>> getItems() {
        return items;
    }

    @Override
    public void onBind() {
        observeDismissRequests();
    }

    /**
     * Each constant carries one drawable and two string resource ids; buildItem reads them through
     * the getters below to build a description entry.
     */
    private enum FeatureSection {
        WHAT(R.drawable.ic_info_filled_24,
                R.string.signal_mapper_floorplan_desc_what_it_does_title,
                R.string.signal_mapper_floorplan_desc_what_it_does_message),
        HOW(R.drawable.ic_room_filled_24,
                R.string.signal_mapper_floorplan_desc_how_it_works_title,
                R.string.signal_mapper_floorplan_desc_how_it_works_message);

        /**
         * Android resource id of the section icon, tinted in the accent role by buildItem.
         */
        private final int iconRes;
        private final int titleRes;
        private final int messageRes;

        FeatureSection(int iconRes, int titleRes, int messageRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.messageRes = messageRes;
        }

        public final int getIconRes() {
            return iconRes;
        }

        public final int getTitleRes() {
            return titleRes;
        }

        public final int getMessageRes() {
            return messageRes;
        }
    }
}
