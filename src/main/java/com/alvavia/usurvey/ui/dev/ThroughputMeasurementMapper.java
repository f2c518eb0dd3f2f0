package com.alvavia.usurvey.ui.dev;

import com.alvavia.usurvey.DevConfig;
import com.alvavia.usurvey.common.view.Text;
import com.alvavia.usurvey.common.view.item.DevSettingsItem;

import io.reactivex.functions.Function;

final class ThroughputMeasurementMapper<T, R> implements Function<DevConfig, DevSettingsItem> {
    /**
     * Stateless and shared by every view model instance.
     */
    public static final ThroughputMeasurementMapper INSTANCE = new ThroughputMeasurementMapper<>();

    ThroughputMeasurementMapper() {
    }

    @Override
    public final DevSettingsItem apply(DevConfig devConfig) {
        // Reads the throughput flag, the fourth DevConfig field, set by the 119 mask update.
        return new DevSettingsItem(new Text.Literal("Throughput measurement", false, 2, null), null, devConfig.getThroughputEnabled(), true, true, 2, null);
    }
}
