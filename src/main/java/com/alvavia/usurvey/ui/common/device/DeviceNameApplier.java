package com.alvavia.usurvey.ui.common.device;

import com.alvavia.usurvey.logic.device.DeviceName;
import com.alvavia.usurvey.util.SsidNormalizer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeviceNameApplier extends Lambda<DeviceName> implements Function1<DeviceName, DeviceName> {
    final String name;

    @Override
    public final DeviceName invoke(DeviceName it) {
        // Copies the current DeviceName, taking the entered text as its new name, normalized as in
        // DeviceNameExtractor.
        return DeviceName.copy$default(it, null, null, false, SsidNormalizer.normalize(name), 0L, 23, null);
    }

    DeviceNameApplier(String name) {
        super(1);
        this.name = name;
    }
}
