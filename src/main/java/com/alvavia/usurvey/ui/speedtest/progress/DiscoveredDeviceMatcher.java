package com.alvavia.usurvey.ui.speedtest.progress;

import com.alvavia.lib.utils.rx.nullability.NullableValue;
import com.alvavia.usurvey.mac.DeviceId;
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult;
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest;
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestState;

import io.reactivex.functions.Function;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps the discovered devices to the first device whose IP host address equals the gateway
 * speedtest server of the given state.
 */
final class DiscoveredDeviceMatcher<T, R> implements Function {

    final InternetSpeedtestState speedtestState;

    DiscoveredDeviceMatcher(InternetSpeedtestState speedtestState) {
        this.speedtestState = speedtestState;
    }

    public final NullableValue<DiscoveryResult> apply(Map<DeviceId, DiscoveryResult> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Object t = null;
        // A list with no match gives an empty NullableValue rather than an error.
        for (Object device : it.values()) {
            String hostAddress = ((DiscoveryResult) device).getIpAddressString();
            // If the state holds no server, each address is compared against null instead.
            InternetSpeedtest.CombinedTestParams server = speedtestState.getServerEvaluation().getNullableData();
            if (Intrinsics.areEqual(hostAddress, server != null ? server.getGatewayServerIP() : null)) {
                t = device;
                break;
            }
        }
        return new NullableValue<>((DiscoveryResult) t);
    }

    @Override
    public Object apply(Object o) {
        return apply((Map) o);
    }
}
