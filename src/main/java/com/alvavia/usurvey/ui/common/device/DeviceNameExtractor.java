/*
 * Maps a DeviceInfo to its normalized custom name wrapped in NullableValue, passing null to
 * SsidNormalizer when the DeviceInfo is null. The untyped apply casts its argument and delegates
 * to the typed one.
 */
package com.alvavia.usurvey.ui.common.device;

import com.alvavia.usurvey.model.device.DeviceInfo;
import com.alvavia.usurvey.util.SsidNormalizer;

import com.alvavia.lib.utils.rx.nullability.NullableValue;

import io.reactivex.functions.Function;

final class DeviceNameExtractor<T, R> implements Function {
    public static final DeviceNameExtractor INSTANCE = new DeviceNameExtractor();

    public final NullableValue<String> apply(DeviceInfo deviceName) {
        return new NullableValue<>(SsidNormalizer.normalize(deviceName != null ? deviceName.getCustomName() : null));
    }

    @Override
    public Object apply(Object o) {
        return apply((DeviceInfo) o);
    }
}
