package com.alvavia.usurvey.ui.common.device;

import com.alvavia.usurvey.model.device.DeviceInfo;
import com.alvavia.usurvey.util.SsidNormalizer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeviceNameApplier extends Lambda<DeviceInfo> implements Function1<DeviceInfo, DeviceInfo> {
    final String name;

    @Override
    public final DeviceInfo invoke(DeviceInfo it) {
        // Copies the current DeviceInfo, taking the entered text as its new name, normalized as in
        // DeviceNameExtractor.
        return it.copy(it.getDeviceId(), it.getMac(), it.getFavorite(), SsidNormalizer.normalize(name), it.getUpdated());
    }

    DeviceNameApplier(String name) {
        super(1);
        this.name = name;
    }
}
