package com.alvavia.usurvey.ui.speedtest.a2a;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

import com.alvavia.usurvey.common.Resource;
import com.alvavia.usurvey.model.discovery.device.Device;

import java.net.Inet4Address;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Finds the discovered device whose id, as a string, equals the selector item id, and returns its
 * IPv4 host address.
 */
final class DeviceIdToAddressMapper<T, R> implements Function {
    final String deviceId;

    public final MaybeSource<? extends String> apply(Resource<List<Device>> it) {
        List<Device> devices = it.getData();
        String address = null;
        // Empty result when discovery has no data, no device matches, or the match has no IPv4
        // address; the first matching device wins.
        if (devices != null) {
            Iterator iterator = devices.iterator();
            Object obj;
            do {
                if (!iterator.hasNext()) {
                    obj = null;
                    break;
                }
                obj = iterator.next();
            } while (!Intrinsics.areEqual(String.valueOf(((Device) obj).getId()), deviceId));
            Device device = (Device) obj;
            if (device != null) {
                Inet4Address inetAddress = device.getInetAddress();
                if (inetAddress != null) {
                    address = inetAddress.getHostAddress();
                }
            }
        }
        if (address != null) {
            return Maybe.g(address);
        }
        return Maybe.d();
    }

    @Override
    public Object apply(Object o) {
        return apply((Resource) o);
    }

    DeviceIdToAddressMapper(String str) {
        this.deviceId = str;
    }
}
