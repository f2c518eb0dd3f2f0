/*
 * Maps each scan signal to the device band key derived from its frequency, as a stateless RxJava
 * function shared through one instance.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.data.wireless.scan.ScanSignal;
import com.alvavia.usurvey.device.DeviceKey;

import io.reactivex.functions.Function;

final class BandMapper implements Function<ScanSignal, DeviceKey> {
    public static final BandMapper INSTANCE = new BandMapper();

    @Override
    public DeviceKey apply(ScanSignal it) {
        return DeviceKey.Companion.getBand(it.getFrequency());
    }
}
