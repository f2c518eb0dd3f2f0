/*
 * Pairs a resource holding a device list with a scan signal and yields a NullableValue holding the
 * first device whose key matches the signal's MAC address, or an empty wrapper when there is no
 * list or no match.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.h.Resource;
import com.alvavia.usurvey.k.DeviceId;
import com.alvavia.usurvey.k.DeviceKey;
import com.alvavia.usurvey.l.h.m.Device;
import com.alvavia.usurvey.l.x.e.ScanSignal;
import g.f.e.b.d.c.NullableValue;
import i.a.j0.BiFunction;
import java.util.Iterator;
import java.util.List;
import l.i0.d.Intrinsics;

public final class ApMatcher<T1, T2, R> implements BiFunction<T1, T2, R> {

    @Override
    public final R apply(T1 t1, T2 t2) {
        Object obj;
        Intrinsics.checkParameterIsNotNull(t1, "t1");
        Intrinsics.checkParameterIsNotNull(t2, "t2");
        ScanSignal result = (ScanSignal) t2;
        List<Device> nullableValue = (List) ((Resource) t1).get();
        // The key is built once from the scanned MAC and compared against each device's key in
        // list order.
        DeviceKey deviceKey = DeviceKey.Companion.from(result.getMacAddress());
        if (nullableValue != null) {
            Iterator<Device> it = nullableValue.iterator();
            while (true) {
                if (!it.hasNext()) {
                    // Reaching the end without a match leaves null, so the wrapper comes out
                    // empty.
                    obj = null;
                    break;
                }
                obj = it.next();
                DeviceId id = ((Device) obj).getId();
                // A device without an id gives a null key here, and areEqual is null-safe, so that
                // device matches only if the target key is null too.
                if (Intrinsics.areEqual(id != null ? DeviceKey.Companion.from(id) : null, deviceKey)) {
                    break;
                }
            }
            obj = (Device) obj;
        } else {
            obj = null;
        }
        return (R) new NullableValue<>(obj);
    }
}
