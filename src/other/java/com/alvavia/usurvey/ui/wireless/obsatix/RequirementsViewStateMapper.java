/*
 * Maps the AR availability fetch to the placeholder shown in place of the floorplan view, as an
 * RxJava Function. Loading shows an in-progress message with the camera image. A ready value picks
 * one of four outcomes through a switch map. An error result is rethrown from inside apply, so the
 * surrounding RxJava operator delivers it downstream as an error.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.design.component.action.button.ActionButton;
import com.alvavia.usurvey.design.component.action.button.NoAction;
import com.alvavia.usurvey.design.component.screen.placeholder.requirements.RequirementsState;
import com.alvavia.usurvey.design.res.ConnectionIcon;
import com.alvavia.usurvey.design.res.Text;
import com.alvavia.usurvey.fetch.Availability;
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixVM.ArAvailability;

import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

final class RequirementsViewStateMapper<T, V> implements Function<Availability<ArAvailability>, RequirementsState> {
    /**
     * Shared instance; apply keeps no fields.
     */
    public static final RequirementsViewStateMapper INSTANCE = new RequirementsViewStateMapper<>();

    @Override
    public final RequirementsState apply(Availability<ArAvailability> availabilityFetch) {
        RequirementsState requirementsState;
        Intrinsics.f(availabilityFetch, "availabilityFetch");
        if (availabilityFetch instanceof Availability.AvailabilityLoading) {
            requirementsState = new RequirementsState.RequirementsContent(new ConnectionIcon.DrawableImage(R.drawable.ic_ar_camera, false, null, 6, null), new Text.ResourceText(R.string.signal_mapper_floorplan_requirements_fetch_in_progress, false, 2, null), Text.Hidden.INSTANCE, NoAction.INSTANCE, Text.Hidden.INSTANCE);
        } else if (availabilityFetch instanceof Availability.AvailabilityResult.AvailabilityReady) {
            ArAvailability arAvailability = (ArAvailability) ((Availability.AvailabilityResult.AvailabilityReady) availabilityFetch).getValue();
            // The switch map value selects the case. Case 1 shows the ARCore logo with the ARCore
            // requirement title, description and button. Case 2 shows the camera image with the
            // camera requirement title, description and button. Case 3 shows the not-satisfied
            // message with no action, and case 4 shows no placeholder. The ObsaTixSwitchMaps
            // table, not the ordinal, decides which ArAvailability constant reaches which case.
            switch (ObsaTixSwitchMaps.$SwitchMap$com$ubnt$usurvey$ui$wireless$obsatix$ObsaTixVM$ArAvailability[arAvailability.ordinal()]) {
                case 1:
                    requirementsState = new RequirementsState.RequirementsContent(new ConnectionIcon.DrawableImage(R.drawable.logo_arcore_300, false, null, 6, null), new Text.ResourceText(R.string.signal_mapper_ar_core_requirement_title, false, 2, null), new Text.ResourceText(R.string.signal_mapper_ar_core_requirement_description, false, 2, null), new ActionButton(new Text.ResourceText(R.string.signal_mapper_ar_core_requirement_button, false, 2, null), null, true, 2, null), Text.Hidden.INSTANCE);
                    break;
                case 2:
                    requirementsState = new RequirementsState.RequirementsContent(new ConnectionIcon.DrawableImage(R.drawable.ic_ar_camera, false, null, 6, null), new Text.ResourceText(R.string.signal_mapper_camera_requirement_title, false, 2, null), new Text.ResourceText(R.string.signal_mapper_camera_requirement_description, false, 2, null), new ActionButton(new Text.ResourceText(R.string.signal_mapper_camera_requirement_button, false, 2, null), null, true, 2, null), Text.Hidden.INSTANCE);
                    break;
                case 3:
                    requirementsState = new RequirementsState.RequirementsContent(new ConnectionIcon.DrawableImage(R.drawable.ic_ar_camera, false, null, 6, null), new Text.ResourceText(R.string.signal_mapper_floorplan_requirements_not_satisfied, false, 2, null), Text.Hidden.INSTANCE, NoAction.INSTANCE, Text.Hidden.INSTANCE);
                    break;
                case 4:
                    // This is the only ready outcome that shows no requirements placeholder.
                    requirementsState = RequirementsState.RequirementsNone.INSTANCE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else if (availabilityFetch instanceof Availability.AvailabilityResult.AvailabilityError) {
            // rethrow is declared to return a RuntimeException only so this line can use throw.
            // The call never returns, because it throws the stored error unchanged, whether
            // checked or not.
            throw rethrow(((Availability.AvailabilityResult.AvailabilityError) availabilityFetch).getError());
        } else {
            // Reached only for an Availability subtype not matched above.
            throw new NoWhenBranchMatchedException();
        }
        return requirementsState;
    }

    // Throws any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable propagates with its own
        // type and stack trace.
        throw (T) thrown;
    }
}
