/*
 * Maps each emitted developer config to the Scan Enabled on/off row, which DevSettingsVM applies
 * to its config stream and exposes through getWifiScanEnabled.
 */
package com.alvavia.usurvey.ui.dev;

import com.alvavia.usurvey.DevConfiguration;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.model.form.BoolValueViewModel;

import io.reactivex.functions.Function;

final class ScanEnabledMapper<T, R> implements Function<DevConfiguration.Config, BoolValueViewModel> {
    /**
     * apply reads nothing but its argument, so one instance serves every stream that maps through
     * it.
     */
    public static final ScanEnabledMapper INSTANCE = new ScanEnabledMapper<>();

    ScanEnabledMapper() {
    }

    @Override
    public final BoolValueViewModel apply(DevConfiguration.Config devConfig) {
        // Reads the scan flag, the one the WifiScanEnabled request writes.
        return new BoolValueViewModel(new Text.String("Scan Enabled", false), Text.Hidden.INSTANCE, devConfig.getWifiScanEnabled(), true, true);
    }
}
