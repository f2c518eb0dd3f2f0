/*
 * Turns a triple of a fetched availability value and two flags into an Availability of
 * ArAvailability, for use as an RxJava Function. The triple's first part decides between loading
 * and a result. The first flag gates every check after loading, and the second flag gates only the
 * final camera step. Every outcome is wrapped as ready, except a loading input, which becomes a
 * new loading value.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.fetch.Availability;
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixVM.ArAvailability;

import io.reactivex.functions.Function;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

final class AvailabilityMapper<T, R> implements Function {
    /**
     * Shared instance; apply keeps no fields, so one object can serve every stream.
     */
    public static final AvailabilityMapper INSTANCE = new AvailabilityMapper<>();

    public final Availability<ArAvailability> apply(Triple<? extends Availability<g.f.a.a.a.c>, Boolean, Boolean> pair) {
        Intrinsics.f(pair, "<name for destructuring parameter 0>");
        Availability availability = (Availability) pair.a();
        boolean booleanValue = pair.b().booleanValue();
        // The checks below run in order. Loading gives null. Any non-ready result or a false first
        // flag gives UNAVAILABLE. NOT_INSTALLED gives AR_CORE_INSTALLATION_REQUIRED, and
        // UNSUPPORTED or ERROR give UNAVAILABLE. Otherwise a false second flag gives
        // CAMERA_PERMISSION_REQUIRED, else AVAILABLE. Example: ready NOT_INSTALLED with flags
        // (true, false) yields AR_CORE_INSTALLATION_REQUIRED, because the second flag is read
        // last.
        boolean booleanValue2 = pair.c().booleanValue();
        // null means the availability is still being fetched
        ArAvailability arAvailability = availability instanceof Availability.AvailabilityLoading ? null : !(availability instanceof Availability.AvailabilityResult.AvailabilityReady) ? ArAvailability.UNAVAILABLE : !booleanValue ? ArAvailability.UNAVAILABLE : ((Availability.AvailabilityResult.AvailabilityReady) availability).getValue() == g.f.a.a.a.c.NOT_INSTALLED ? ArAvailability.AR_CORE_INSTALLATION_REQUIRED : (((Availability.AvailabilityResult.AvailabilityReady) availability).getValue() == g.f.a.a.a.c.UNSUPPORTED || ((Availability.AvailabilityResult.AvailabilityReady) availability).getValue() == g.f.a.a.a.c.ERROR) ? ArAvailability.UNAVAILABLE : !booleanValue2 ? ArAvailability.CAMERA_PERMISSION_REQUIRED : ArAvailability.AVAILABLE;
        return arAvailability != null ? new Availability.AvailabilityResult.AvailabilityReady<>(arAvailability) : new Availability.AvailabilityLoading<>();
    }

    /**
     * Bridge for the raw Function interface that casts its argument to Triple, so any other input
     * fails with ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return apply((Triple) o);
    }
}
