package com.alvavia.usurvey.ui.dev;

import com.alvavia.usurvey.DevConfig;
import com.alvavia.usurvey.common.view.Text;
import com.alvavia.usurvey.common.view.item.DevSettingsItem;

import io.reactivex.functions.Function;

final class UnifiMapper<T, R> implements Function<DevConfig, DevSettingsItem> {
    /**
     * Stateless and shared by every view model instance.
     */
    public static final UnifiMapper INSTANCE = new UnifiMapper<>();

    UnifiMapper() {
    }

    @Override
    public final DevSettingsItem apply(DevConfig devConfig) {
        // Reads the sixth DevConfig field, the one the 95 mask update writes.
        return new DevSettingsItem(new Text.Literal("Unifi", false, 2, null), null, devConfig.getUnifiEnabled(), true, true, 2, null);
    }
}
