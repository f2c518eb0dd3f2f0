package com.alvavia.usurvey.ui.speedtest.progress;

import com.alvavia.usurvey.data.Resource;
import com.alvavia.usurvey.logic.discovery.device.Device;
import com.alvavia.usurvey.logic.speedtest.internet.InternetSpeedtest;
import com.alvavia.usurvey.logic.speedtest.internet.SpeedtestState;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import shared.common.lib.rx.data.optional.NullableValue;

/**
 * Maps a device list to the first device whose IP host address equals the host of the speedtest
 * server in the given state.
 */
final class DiscoveredDeviceMatcher<T, R> implements Function {

    final SpeedtestState speedtestState;

    DiscoveredDeviceMatcher(SpeedtestState speedtestState) {
        this.speedtestState = speedtestState;
    }

    public final NullableValue<Device> apply(Resource<List<Device>> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Iterable iterable = (List<Device>) it.getData();
        Object t = null;
        // A resource with no data, or a list with no match, gives an empty NullableValue rather
        // than an error.
        if (iterable != null) {
            for (Object device : iterable) {
                String hostAddress = ((Device) device).getIpAddress().getHostAddress();
                // If the state holds no server, each address is compared against null instead.
                InternetSpeedtest.SpeedtestServer server = (InternetSpeedtest.SpeedtestServer) speedtestState.getServer().getData();
                if (Intrinsics.areEqual(hostAddress, server != null ? server.getHost() : null)) {
                    t = device;
                    break;
                }
            }

            t = (Device) t;
        }
        return new NullableValue<>((Device) t);
    }

    @Override
    public Object apply(Object o) {
        return apply((Resource) o);
    }
}
