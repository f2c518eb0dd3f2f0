/*
 * Maps each emitted developer config to the custom connection count range row returned by
 * DevSettingsVM.getCustomConnectionCount.
 */
package com.alvavia.usurvey.ui.dev;

import com.alvavia.usurvey.DevConfiguration;
import com.alvavia.usurvey.ui.model.form.DecimalRangeValueViewModel;

import io.reactivex.functions.Function;

final class ThroughputConfigMapper<T, R> implements Function<DevConfiguration.Config, DecimalRangeValueViewModel> {
    public static final ThroughputConfigMapper INSTANCE = new ThroughputConfigMapper<>();

    ThroughputConfigMapper() {
    }

    @Override
    public final DecimalRangeValueViewModel apply(DevConfiguration.Config devConfig) {
        // The custom-count flag is passed along with the stored count and the constants 1 and 20,
        // so a change to that flag also yields a new row.
        return new DecimalRangeValueViewModel(devConfig.getObsaTixThroughputConnectionCount(), 1, 20, devConfig.getObsaTixThroughputCustomConnectionCountEnabled(), true);
    }
}
