/*
 * Maps any lifecycle state to true, turning SplashVM's left-resumed signal into a value for its
 * merged trigger stream.
 */
package com.alvavia.usurvey.ui.splash;

import androidx.lifecycle.Lifecycle;

import io.reactivex.functions.Function;

final class LifecycleToTrueMapper<T, R> implements Function<Lifecycle.State, Boolean> {
    public static final LifecycleToTrueMapper INSTANCE = new LifecycleToTrueMapper();

    @Override
    public final Boolean apply(Lifecycle.State it) {
        return Boolean.valueOf(true);
    }
}
