package com.alvavia.usurvey.ui.dev;

import com.alvavia.usurvey.DevConfig;
import com.alvavia.usurvey.common.view.Text;
import com.alvavia.usurvey.common.view.item.DevSettingsItem;

import io.reactivex.functions.Function;

final class ScanEnabledMapper<T, R> implements Function<DevConfig, DevSettingsItem> {
    /**
     * Stateless and shared by every view model instance.
     */
    public static final ScanEnabledMapper INSTANCE = new ScanEnabledMapper<>();

    ScanEnabledMapper() {
    }

    @Override
    public final DevSettingsItem apply(DevConfig devConfig) {
        // Reads the scan flag, the seventh DevConfig field, set by the 63 mask update.
        return new DevSettingsItem(new Text.Literal("Scan Enabled", false, 2, null), null, devConfig.getScanEnabled(), true, true, 2, null);
    }
}
