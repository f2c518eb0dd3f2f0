package com.alvavia.usurvey.ui.dev;

import com.alvavia.usurvey.DevConfig;
import com.alvavia.usurvey.common.view.Text;
import com.alvavia.usurvey.common.view.item.DevSettingsItem;

import io.reactivex.functions.Function;

final class UispMapper<T, R> implements Function<DevConfig, DevSettingsItem> {
    /**
     * Stateless and shared by every view model instance.
     */
    public static final UispMapper INSTANCE = new UispMapper<>();

    UispMapper() {
    }

    @Override
    public final DevSettingsItem apply(DevConfig devConfig) {
        // Reads the fifth DevConfig field, the one the 111 mask update writes.
        return new DevSettingsItem(new Text.Literal("UISP", false, 2, null), null, devConfig.getUispEnabled(), true, true, 2, null);
    }
}
