/*
 * Looks up a device key in a device map and wraps whatever DeviceMap.get returns in a
 * NullableValue, so a missing entry can travel through the stream.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.k.DeviceKey;
import com.alvavia.usurvey.k.DeviceMap;
import g.f.e.b.d.c.NullableValue;
import i.a.j0.BiFunction;
import l.i0.d.Intrinsics;

public final class ValueLookup<T1, T2, R> implements BiFunction<T1, T2, R> {

    @Override
    public final R apply(T1 t1, T2 t2) {
        Intrinsics.checkParameterIsNotNull(t1, "t1");
        Intrinsics.checkParameterIsNotNull(t2, "t2");
        DeviceMap deviceMap = (DeviceMap) t2;
        DeviceKey k = (DeviceKey) t1;
        return (R) new NullableValue<>(deviceMap.get(k));
    }
}
