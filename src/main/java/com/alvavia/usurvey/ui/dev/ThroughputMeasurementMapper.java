/*
 * Maps each emitted developer config to the Throughput measurement on/off row that DevSettingsVM
 * returns from getThroughputEnabled; the flag read here is the sixth argument of Config.copy.
 */
package com.alvavia.usurvey.ui.dev;

import com.alvavia.usurvey.DevConfiguration;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.model.form.BoolValueViewModel;

import io.reactivex.functions.Function;

final class ThroughputMeasurementMapper<T, R> implements Function<DevConfiguration.Config, BoolValueViewModel> {
    /**
     * One shared instance is enough because apply keeps no state between calls.
     */
    public static final ThroughputMeasurementMapper INSTANCE = new ThroughputMeasurementMapper<>();

    ThroughputMeasurementMapper() {
    }

    @Override
    public final BoolValueViewModel apply(DevConfiguration.Config devConfig) {
        // Reads the throughput flag, the one the ThroughputEnabled request writes.
        return new BoolValueViewModel(new Text.String("Throughput measurement", false), Text.Hidden.INSTANCE, devConfig.getObsaTixThroughputEnabled(), true, true);
    }
}
