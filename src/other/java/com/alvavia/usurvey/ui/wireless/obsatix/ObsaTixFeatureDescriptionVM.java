/*
 * Supplies the state of a feature-description screen: a fixed title, a close button and a list of
 * three described features, each exposed as LiveData built from a single-item Flowable. The
 * features come from a private enum that pairs an icon, a title and a message resource for each
 * entry, and each becomes a key-value entry. Once bindEvents is called, dismiss requests from the
 * view are filtered out of the view-request stream and forwarded as a dismiss action. The
 * subscription is held until the model is cleared.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.usurvey.R;
import com.alvavia.usurvey.common.color.ColorRole;
import com.alvavia.usurvey.common.content.ConnectionIcon;
import com.alvavia.usurvey.common.content.Text;
import com.alvavia.usurvey.common.widget.button.ActionButton;
import com.alvavia.usurvey.common.widget.keyvalue.FeatureDescriptionItem;
import com.alvavia.usurvey.common.widget.keyvalue.KeyValueModel;
import com.alvavia.usurvey.ui.app.common.feature.FeatureAction;
import com.alvavia.usurvey.ui.app.common.feature.FeatureViewRequest;
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTixFeatureDescription;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ObsaTixFeatureDescriptionVM extends ObsaTixFeatureDescription.VM {

    /**
     * Each LiveData is built once in the constructor and returned unchanged by its getter, so
     * every observer sees the same single emitted value.
     */
    private final LiveData<Text> titleLiveData;
    private final LiveData<ActionButton> buttonLiveData;
    private final LiveData<List<FeatureDescriptionItem.FeatureDescriptionSection>> featuresLiveData;

    public ObsaTixFeatureDescriptionVM() {
        titleLiveData = LiveDataReactiveStreams.fromPublisher(
                Flowable.<Text>just(new Text.ResourceText(R.string.signal_mapper_desc_title, false, 2, null)));

        buttonLiveData = LiveDataReactiveStreams.fromPublisher(
                Flowable.<ActionButton>just(new ActionButton.Simple(
                        new Text.ResourceText(R.string.close, false, 2, null), null, true, 2, null)));

        // The list keeps the sections in this order: what it does, how it works, then compare.
        featuresLiveData = LiveDataReactiveStreams.fromPublisher(
                Flowable.<List<FeatureDescriptionItem.FeatureDescriptionSection>>just(
                        CollectionsKt.<FeatureDescriptionItem.FeatureDescriptionSection>listOf(
                                createFeatureItem(Feature.WHAT),
                                createFeatureItem(Feature.HOW),
                                createFeatureItem(Feature.COMPARE)
                        )));
    }

    @Override
    public LiveData<Text> getTitleState() {
        return titleLiveData;
    }

    @Override
    public LiveData<ActionButton> getButtonState() {
        return buttonLiveData;
    }

    @Override
    public LiveData<List<FeatureDescriptionItem.FeatureDescriptionSection>> getFeatureItems() {
        return featuresLiveData;
    }

    @Override
    public void bindEvents() {
        // This must run for dismiss requests to be handled, because the constructor subscribes to
        // no view requests.
        observeDismissRequests();
    }

    private void observeDismissRequests() {
        // Only Dismiss requests pass the type filter, and other view requests on the same stream
        // are ignored here.
        Observable<FeatureViewRequest.Dismiss> requests = SealedViewModel.observeViewRequests(this, getScheduler())
                .ofType(FeatureViewRequest.Dismiss.class);
        // Each dismiss request dispatches the same shared dismiss action, and flatMapCompletable
        // merges them, so repeated requests each dispatch again.
        Completable completable = requests
                .flatMapCompletable(request -> dispatchRequest(FeatureAction.Dismiss.INSTANCE));
        // The subscription is tied to the model's cleared lifecycle, so it stops when the model is
        // cleared.
        subscribeCompletableUntilCleared(completable);
    }

    /**
     * Uses the enum constant's name as the entry key, so keys stay distinct across features, and
     * tints the feature icon with the accent color role.
     */
    private FeatureDescriptionItem.FeatureDescriptionSection.FeatureDescriptionEntry createFeatureItem(Feature feature) {
        // Arguments after the message are the defaulted parameters and their mask
        return new FeatureDescriptionItem.FeatureDescriptionSection.FeatureDescriptionEntry(
                KeyValueModel.Companion.create$default(
                        KeyValueModel.Companion,
                        feature.name(),
                        new ConnectionIcon.DrawableImage(feature.getIconRes(), false, null, 6, null)
                                .withColor(ColorRole.ACCENT),
                        new Text.ResourceText(feature.getTitleRes(), false, 2, null),
                        null,
                        new Text.ResourceText(feature.getMessageRes(), false, 2, null),
                        null,
                        false,
                        false,
                        232,
                        null
                )
        );
    }

    /**
     * Each constant bundles the drawable and string resources for one described feature. Adding a
     * constant does not show it on screen, because the constructor names each listed constant
     * explicitly.
     */
    private enum Feature {
        WHAT(R.drawable.ic_info_filled_24, R.string.signal_mapper_desc_what_it_does_title, R.string.signal_mapper_desc_what_it_does_message),
        HOW(R.drawable.ic_tag_filled_24, R.string.signal_mapper_desc_how_it_works_title, R.string.signal_mapper_desc_how_it_works_message),
        COMPARE(R.drawable.ic_room_filled_24, R.string.signal_mapper_desc_compare_title, R.string.signal_mapper_desc_compare_message);

        private final int iconRes;
        private final int titleRes;
        private final int messageRes;

        Feature(int iconRes, int titleRes, int messageRes) {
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
