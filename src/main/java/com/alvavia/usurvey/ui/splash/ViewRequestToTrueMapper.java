/*
 * Maps each SplashAnimationFinished request from the view to true, a value SplashVM merges with
 * its resumed-exit signal.
 */
package com.alvavia.usurvey.ui.splash;

import io.reactivex.functions.Function;

final class ViewRequestToTrueMapper<T, R> implements Function<Splash.Request.SplashAnimationFinished, Boolean> {
    public static final ViewRequestToTrueMapper INSTANCE = new ViewRequestToTrueMapper();

    @Override
    public final Boolean apply(Splash.Request.SplashAnimationFinished it) {
        return Boolean.valueOf(true);
    }
}
