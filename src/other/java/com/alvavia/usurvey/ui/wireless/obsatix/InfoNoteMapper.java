/*
 * Maps a triple of scanning flag, AR session state and tracking state to a Flowable that emits a
 * single info note view model for the floorplan screen. An AR error outranks everything and yields
 * a red note whose message depends on the error subtype; without an error, a session that is not
 * scanning hides the note at once. While scanning, Tracking or Initializing hide the note after
 * three seconds, Paused shows a green note, and each NoneTracking subtype shows a red note with
 * its own message. A state outside these subtypes throws NoWhenBranchMatchedException.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.model.resources.Color;
import com.alvavia.usurvey.model.resources.Image;
import com.alvavia.usurvey.model.resources.Text;
import com.alvavia.usurvey.model.view.infonote.InfoNoteViewModel;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;

import lib.ar.core.session.state.ArState;
import lib.ar.core.session.state.TrackingState;

import org.reactivestreams.Publisher;

final class InfoNoteMapper implements
        Function<Triple<Boolean, ? extends ArState, ? extends TrackingState>, Publisher<? extends InfoNoteViewModel>> {
    /**
     * The mapper holds no state, so one shared instance can serve every stream.
     */
    public static final InfoNoteMapper INSTANCE = new InfoNoteMapper();

    @Override
    public final Publisher<? extends InfoNoteViewModel> apply(
            Triple<Boolean, ? extends ArState, ? extends TrackingState> t) {
        // booleanValue throws NullPointerException if the first element of the triple is null.
        boolean isScanning = t.component1().booleanValue();
        ArState arState = t.component2();
        TrackingState trackingState = t.component3();
        Flowable<? extends InfoNoteViewModel> note;
        // Checked first, so an AR error is shown even when isScanning is false and whatever the
        // tracking state.
        if (arState instanceof ArState.Error) {
            Image.DrawableImage icon = new Image.DrawableImage(R.drawable.ic_info_filled_24, false, null, 6, null);
            Color.ResourceColor color = new Color.ResourceColor(R.color.colorError, null, 2, null);
            int message;
            if (arState instanceof ArState.Error.DeviceUnsupported) {
                message = R.string.signal_mapper_floorplan_error_device_unsupported;
            } else if (arState instanceof ArState.Error.ArCoreSdkUnavailable) {
                message = R.string.signal_mapper_floorplan_error_device_arcore_sdk_unavailable;
            } else {
                // An error subtype other than the three handled ones throws instead of falling
                // back to a message.
                if (!(arState instanceof ArState.Error.Internal)) {
                    throw new NoWhenBranchMatchedException();
                }
                message = R.string.signal_mapper_floorplan_error_ar_internal;
            }
            Text.ResourceText text = new Text.ResourceText(message, false, 2, null);
            note = Flowable.just(new InfoNoteViewModel.Visible(text, color, icon));
        } else if (!isScanning) {
            note = Flowable.just(InfoNoteViewModel.Gone.INSTANCE);
        } else if (trackingState instanceof TrackingState.Tracking
                || trackingState instanceof TrackingState.NotTracking.Initializing) {
            // Hides the note after a delay of three seconds
            note = Flowable.timer(3L, TimeUnit.SECONDS).map(tick -> InfoNoteViewModel.Gone.INSTANCE);
        } else if (trackingState instanceof TrackingState.NotTracking.Paused) {
            // Paused takes the green accent color, whereas the error and NoneTracking notes use
            // the error color.
            Image.DrawableImage icon = new Image.DrawableImage(R.drawable.ic_info_filled_24, false, null, 6, null);
            Color.ResourceColor color = new Color.ResourceColor(R.color.colorAccentGreen, null, 2, null);
            Text.ResourceText text = new Text.ResourceText(R.string.signal_mapper_floorplan_paused, false, 2, null);
            note = Flowable.just(new InfoNoteViewModel.Visible(text, color, icon));
        } else {
            // By this point the tracking state must be a NoneTracking subtype; any other state
            // throws.
            if (!(trackingState instanceof TrackingState.NotTracking.NoneTracking)) {
                throw new NoWhenBranchMatchedException();
            }
            Image.DrawableImage icon = new Image.DrawableImage(R.drawable.ic_info_filled_24, false, null, 6, null);
            Color.ResourceColor color = new Color.ResourceColor(R.color.colorError, null, 2, null);
            int message;
            // Each NoneTracking subtype picks its own string, so a subtype not listed here throws
            // instead of reusing a message.
            if (trackingState instanceof TrackingState.NotTracking.NoneTracking.InsufficientFeatures) {
                message = R.string.signal_mapper_floorplan_error_insufficient_features;
            } else if (trackingState instanceof TrackingState.NotTracking.NoneTracking.InsufficientLight) {
                message = R.string.signal_mapper_floorplan_error_insufficient_light;
            } else if (trackingState instanceof TrackingState.NotTracking.NoneTracking.ExcessiveMotion) {
                message = R.string.signal_mapper_floorplan_error_excesive_movement;
            } else if (trackingState instanceof TrackingState.NotTracking.NoneTracking.CameraUnavailable) {
                message = R.string.signal_mapper_floorplan_error_camera_unavailable;
            } else {
                if (!(trackingState instanceof TrackingState.NotTracking.NoneTracking.Internal)) {
                    throw new NoWhenBranchMatchedException();
                }
                message = R.string.signal_mapper_floorplan_error_internal;
            }
            Text.ResourceText text = new Text.ResourceText(message, false, 2, null);
            note = Flowable.just(new InfoNoteViewModel.Visible(text, color, icon));
        }
        // Example: (true, a non-error state, Paused) skips the error and not-scanning branches and
        // the Tracking test, so it emits one visible green paused note at once.
        return note;
    }
}
