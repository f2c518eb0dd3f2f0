/*
 * Maps each Settings value to its ScreenOrientation. ObservedSettings uses the shared INSTANCE in
 * its settings stream.
 */
package com.alvavia.usurvey.ui.arch.window;

import com.alvavia.usurvey.core.settings.Settings;

import io.reactivex.functions.Function;

final class SettingsStateMapper<T, R> implements Function<Settings, ScreenOrientation> {
    public static final SettingsStateMapper INSTANCE = new SettingsStateMapper<>();

    @Override
    public final ScreenOrientation apply(Settings it) {
        return it.getScreenOrientation();
    }
}
