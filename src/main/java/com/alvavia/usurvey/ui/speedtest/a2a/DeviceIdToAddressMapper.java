/*
 * Resolves a device id to an IPv4 address string from one discovery result, for the start-test
 * chain. It emits the host address of the first device whose id, in string form, equals the stored
 * id. It completes empty when the data is null, when no device matches, or when the match has no
 * IPv4 address.
 */
package com.alvavia.usurvey.ui.speedtest.a2a;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

import com.alvavia.usurvey.datamodel.DataResult;
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class DeviceIdToAddressMapper<T, R> implements Function {
    final String deviceId;

    public final MaybeSource<? extends String> apply(DataResult<List<DiscoveryResult>> it) {
        List<DiscoveryResult> devices = it.getData();
        String address = null;
        if (devices != null) {
            Iterator iterator = devices.iterator();
            Object obj;
            do {
                if (!iterator.hasNext()) {
                    obj = null;
                    break;
                }
                obj = iterator.next();
            } while (!Intrinsics.areEqual(String.valueOf(((DiscoveryResult) obj).getId()), deviceId));
            DiscoveryResult device = (DiscoveryResult) obj;
            if (device != null) {
                InetAddress inetAddress = device.getIpAddress();
                // A null address or an IPv6 address fails this instanceof check and leaves the
                // result empty.
                if (inetAddress instanceof Inet4Address) {
                    address = inetAddress.getHostAddress();
                }
            }
        }
        if (address != null) {
            return Maybe.just(address);
        }
        return Maybe.empty();
    }

    @Override
    public Object apply(Object o) {
        return apply((DataResult) o);
    }

    DeviceIdToAddressMapper(String deviceId) {
        this.deviceId = deviceId;
    }
}
