/*
 * Returns the ScreenOrientation of each Settings value. The constructor's CREATED branch uses the
 * shared INSTANCE, which has the same body as SettingsStateMapper.
 */
package com.alvavia.usurvey.ui.arch.window;

import com.alvavia.usurvey.core.settings.Settings;

import io.reactivex.functions.Function;

final class UiStateMapper<T, R> implements Function<Settings, ScreenOrientation> {
    public static final UiStateMapper INSTANCE = new UiStateMapper<>();

    @Override
    public final ScreenOrientation apply(Settings it) {
        return it.getScreenOrientation();
    }
}
