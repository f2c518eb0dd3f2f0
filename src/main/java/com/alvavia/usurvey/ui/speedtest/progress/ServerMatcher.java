package com.alvavia.usurvey.ui.speedtest.progress;

import com.alvavia.usurvey.common.DataResult;
import com.alvavia.usurvey.logic.discovery.model.DiscoveredDevice;
import com.alvavia.usurvey.logic.speedtest.lan.LanSpeedtest;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns one discovery result into a wrapper holding the requested server device, or null when it
 * is not found.
 */
final class ServerMatcher<T, R> implements Function {
    final LanSpeedtest.Params params;

    ServerMatcher(LanSpeedtest.Params params) {
        this.params = params;
    }

    // Picks the discovered device whose IP address equals the requested server address.
    public final g.f.e.b.d.c.a<DiscoveredDevice> findServer(DataResult<List<DiscoveredDevice>> it) {
        // A result with no data list is treated like no match. When several devices share the
        // address, the first in list order wins. The comparison is on the textual host address.
        Iterable devices = (List<DiscoveredDevice>) it.getData();
        DiscoveredDevice match = null;
        if (devices != null) {
            for (Object device : devices) {
                if (Intrinsics.areEqual(((DiscoveredDevice) device).getIpAddress().getHostAddress(),
                        this.params.getServerAddress())) {
                    match = (DiscoveredDevice) device;
                    break;
                }
            }
        }
        return new g.f.e.b.d.c.a<>(match);
    }

    @Override
    public Object apply(Object value) {
        return findServer((DataResult) value);
    }
}
