/*
 * Maps each emitted developer config to the Debug view on/off row that DevSettingsVM exposes
 * through getDebugViewEnabled.
 */
package com.alvavia.usurvey.ui.dev;

import com.alvavia.usurvey.DevConfiguration;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.model.form.BoolValueViewModel;

import io.reactivex.functions.Function;

final class DebugViewMapper<T, R> implements Function<DevConfiguration.Config, BoolValueViewModel> {
    public static final DebugViewMapper INSTANCE = new DebugViewMapper<>();

    DebugViewMapper() {
    }

    @Override
    public final BoolValueViewModel apply(DevConfiguration.Config devConfig) {
        // Reads the flag that the DebugViewEnabled request writes, the fifth argument of
        // Config.copy.
        return new BoolValueViewModel(new Text.String("Debug view", false), Text.Hidden.INSTANCE, devConfig.getObsaTixDebugViewEnabled(), true, true);
    }
}
