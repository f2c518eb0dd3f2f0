/*
 * Accepts a lifecycle state only when it is RESUMED, so SplashVM can wait for the first resume
 * before watching further states.
 */
package com.alvavia.usurvey.ui.splash;

import androidx.lifecycle.Lifecycle;

import io.reactivex.functions.Predicate;

final class IsResumedPredicate<T> implements Predicate<Lifecycle.State> {
    public static final IsResumedPredicate INSTANCE = new IsResumedPredicate();
    @Override
    public boolean test(Lifecycle.State it) {
        return it.isAtLeast(Lifecycle.State.RESUMED);
    }
}
