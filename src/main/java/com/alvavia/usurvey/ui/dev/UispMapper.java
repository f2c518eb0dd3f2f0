/*
 * Maps each emitted developer config to the UISP on/off row that DevSettingsVM returns from
 * getUispApiEnabled; the flag is the second argument of Config.copy.
 */
package com.alvavia.usurvey.ui.dev;

import com.alvavia.usurvey.DevConfiguration;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.model.form.BoolValueViewModel;

import io.reactivex.functions.Function;

final class UispMapper<T, R> implements Function<DevConfiguration.Config, BoolValueViewModel> {
    /**
     * Reused by every DevSettingsVM, since apply depends only on its argument.
     */
    public static final UispMapper INSTANCE = new UispMapper<>();

    UispMapper() {
    }

    @Override
    public final BoolValueViewModel apply(DevConfiguration.Config devConfig) {
        // Reads the UISP API flag, the one the UispApiEnabled request writes.
        return new BoolValueViewModel(new Text.String("UISP", false), Text.Hidden.INSTANCE, devConfig.getUispWifimanApiEnabled(), true, true);
    }
}
