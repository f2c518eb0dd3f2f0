/*
 * Maps each emitted developer config to the on/off row for a custom throughput connection count,
 * reading the flag that CustomConnectionCountEnabled requests write; DevSettingsVM exposes the row
 * through getCustomConnectionCountEnabled.
 */
package com.alvavia.usurvey.ui.dev;

import com.alvavia.usurvey.DevConfiguration;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.model.form.BoolValueViewModel;

import io.reactivex.functions.Function;

final class CustomConnectionCountMapper<T, R> implements Function<DevConfiguration.Config, BoolValueViewModel> {
    public static final CustomConnectionCountMapper INSTANCE = new CustomConnectionCountMapper<>();

    CustomConnectionCountMapper() {
    }

    @Override
    public final BoolValueViewModel apply(DevConfiguration.Config devConfig) {
        // The count itself is not read here; ThroughputConfigMapper shows it in a separate row.
        return new BoolValueViewModel(new Text.String("Throughput custom connection count", false), Text.Hidden.INSTANCE, devConfig.getObsaTixThroughputCustomConnectionCountEnabled(), true, true);
    }
}
