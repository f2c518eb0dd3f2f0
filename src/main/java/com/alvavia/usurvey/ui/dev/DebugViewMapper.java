package com.alvavia.usurvey.ui.dev;

import com.alvavia.usurvey.DevConfig;
import com.alvavia.usurvey.common.view.Text;
import com.alvavia.usurvey.common.view.item.DevSettingsItem;

import io.reactivex.functions.Function;

final class DebugViewMapper<T, R> implements Function<DevConfig, DevSettingsItem> {
    /**
     * Stateless and shared by every view model instance.
     */
    public static final DebugViewMapper INSTANCE = new DebugViewMapper<>();

    DebugViewMapper() {
    }

    @Override
    public final DevSettingsItem apply(DevConfig devConfig) {
        // Rebuilt from the whole config on each emission; only the debug-view flag varies.
        return new DevSettingsItem(new Text.Literal("Debug view", false, 2, null), null, devConfig.getDebugViewEnabled(), true, true, 2, null);
    }
}
