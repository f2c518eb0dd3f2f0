package com.alvavia.usurvey.ui.common.device;

import com.alvavia.usurvey.logic.device.DeviceName;
import com.alvavia.usurvey.util.SsidNormalizer;

import shared.common.util.data.model.value.NullableValue;

import io.reactivex.functions.Function;

/**
 * Maps the stored device record to its normalized name. Both an absent record and a record without
 * a name hand null to normalize.
 */
final class DeviceNameExtractor<T, R> implements Function {
    public static final DeviceNameExtractor INSTANCE = new DeviceNameExtractor();

    public final NullableValue<String> apply(NullableValue<DeviceName> nameValue) {
        DeviceName deviceName = nameValue.component1();
        return new NullableValue<>(SsidNormalizer.normalize(deviceName != null ? deviceName.getName() : null));
    }

    @Override
    public Object apply(Object o) {
        return apply((NullableValue) o);
    }
}
