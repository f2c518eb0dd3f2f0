/*
 * Turns the view-resumed Unit into a new StartSplashAnimation event, which SplashVM then
 * dispatches to the view.
 */
package com.alvavia.usurvey.ui.splash;

import io.reactivex.functions.Function;

import kotlin.Unit;

final class ViewResumedToEventMapper<T, R> implements Function<Unit, Splash.Event.StartSplashAnimation> {
    public static final ViewResumedToEventMapper INSTANCE = new ViewResumedToEventMapper();

    @Override
    public final Splash.Event.StartSplashAnimation apply(Unit it) {
        return new Splash.Event.StartSplashAnimation();
    }
}
