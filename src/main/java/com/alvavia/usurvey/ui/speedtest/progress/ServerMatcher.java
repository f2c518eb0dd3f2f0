package com.alvavia.usurvey.ui.speedtest.progress;

import com.alvavia.lib.utils.rx.nullability.NullableValue;
import com.alvavia.usurvey.mac.DeviceId;
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult;
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtest;

import io.reactivex.functions.Function;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns one discovery result into a wrapper holding the requested server device, or null when it
 * is not found.
 */
final class ServerMatcher<T, R> implements Function {
    final LocalSpeedtest.Params params;

    ServerMatcher(LocalSpeedtest.Params params) {
        this.params = params;
    }

    // Picks the discovered device whose IP address equals the requested server address.
    public final NullableValue<DiscoveryResult> findServer(Map<DeviceId, DiscoveryResult> it) {
        // An empty map is treated like no match. When several devices share the address, the
        // first in iteration order wins. The comparison is on the textual host address.
        Iterable devices = it.values();
        DiscoveryResult match = null;
        if (devices != null) {
            for (Object device : devices) {
                if (Intrinsics.areEqual(((DiscoveryResult) device).getIpAddressString(),
                        this.params.getIp())) {
                    match = (DiscoveryResult) device;
                    break;
                }
            }
        }
        return new NullableValue<>(match);
    }

    @Override
    public Object apply(Object value) {
        return findServer((Map) value);
    }
}
