/*
 * Maps a pair of the current MainContentSection and the AR availability to a Boolean. The result
 * is true only when the floorplan section is selected and the availability is ready with the value
 * ArAvailability.AVAILABLE.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.model.Availability;
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

final class FloorplanAvailabilityFilter<T, R> implements Function<Pair<? extends ObsaTix.MainContentSection, ? extends Availability<ObsaTixVM.ArAvailability>>, Boolean> {

    public static final FloorplanAvailabilityFilter INSTANCE = new FloorplanAvailabilityFilter<Object, Object>();

    @Override
    public final Boolean apply(Pair<? extends ObsaTix.MainContentSection, ? extends Availability<ObsaTixVM.ArAvailability>> pair) {
        Intrinsics.f(pair, "<name for destructuring parameter 0>");
        ObsaTix.MainContentSection mode = pair.a();
        Availability<ObsaTixVM.ArAvailability> availability = pair.b();

        boolean floorplanAvailable;
        // Both conditions must hold. Any other section, a loading or error availability, or a
        // ready value other than AVAILABLE gives false. For example, FLOORPLAN with a ready
        // AVAILABLE gives true, while FLOORPLAN with loading gives false.
        if (mode == ObsaTix.MainContentSection.FLOORPLAN && availability instanceof Availability.AvailabilityResult.AvailabilityReady) {
            ObsaTixVM.ArAvailability availability1 = (ObsaTixVM.ArAvailability) ((Availability.AvailabilityResult.AvailabilityReady) availability).getValue();
            floorplanAvailable = availability1 == ObsaTixVM.ArAvailability.AVAILABLE;
        } else {
            floorplanAvailable = false;
        }
        return floorplanAvailable;
    }
}
