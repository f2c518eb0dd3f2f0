package com.alvavia.usurvey.ui.dev;

import com.alvavia.usurvey.DevConfig;
import com.alvavia.usurvey.common.view.Text;
import com.alvavia.usurvey.common.view.item.DevSettingsItem;

import io.reactivex.functions.Function;

final class CustomConnectionCountMapper<T, R> implements Function<DevConfig, DevSettingsItem> {
    /**
     * Stateless and shared by every view model instance.
     */
    public static final CustomConnectionCountMapper INSTANCE = new CustomConnectionCountMapper<>();

    CustomConnectionCountMapper() {
    }

    @Override
    public final DevSettingsItem apply(DevConfig devConfig) {
        // Reflects only the custom-count flag; the count itself goes through
        // ThroughputConfigMapper.
        return new DevSettingsItem(new Text.Literal("Throughput custom connection count", false, 2, null), null, devConfig.getCustomConnectionCountEnabled(), true, true, 2, null);
    }
}
