/*
 * Maps each emitted developer config to the Unifi on/off row returned by
 * DevSettingsVM.getUnifiApiEnabled; its flag is the seventh and last argument of Config.copy.
 */
package com.alvavia.usurvey.ui.dev;

import com.alvavia.usurvey.DevConfiguration;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.model.form.BoolValueViewModel;

import io.reactivex.functions.Function;

final class UnifiMapper<T, R> implements Function<DevConfiguration.Config, BoolValueViewModel> {
    /**
     * apply keeps no state, so this one instance is shared by every stream that maps through it.
     */
    public static final UnifiMapper INSTANCE = new UnifiMapper<>();

    UnifiMapper() {
    }

    @Override
    public final BoolValueViewModel apply(DevConfiguration.Config devConfig) {
        // Reads the UniFi API flag, the one the UnifiApiEnabled request writes.
        return new BoolValueViewModel(new Text.String("Unifi", false), Text.Hidden.INSTANCE, devConfig.getUnifiWifimanApiEnabled(), true, true);
    }
}
