package com.alvavia.usurvey.ui.dev;

import com.alvavia.usurvey.DevConfig;
import com.alvavia.usurvey.common.view.item.ThroughputConfigItem;

import io.reactivex.functions.Function;

final class ThroughputConfigMapper<T, R> implements Function<DevConfig, ThroughputConfigItem> {
    /**
     * Stateless and shared by every view model instance.
     */
    public static final ThroughputConfigMapper INSTANCE = new ThroughputConfigMapper<>();

    ThroughputConfigMapper() {
    }

    @Override
    public final ThroughputConfigItem apply(DevConfig devConfig) {
        // The stored count is passed unclamped, so values outside 1..20 reach the item unchanged.
        return new ThroughputConfigItem(devConfig.getCustomConnectionCount(), 1, 20, devConfig.getCustomConnectionCountEnabled(), true);
    }
}
