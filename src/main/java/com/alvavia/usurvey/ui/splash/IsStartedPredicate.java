/*
 * Accepts a lifecycle state when it is STARTED or RESUMED; SplashVM uses the first such state to
 * begin session initialisation.
 */
package com.alvavia.usurvey.ui.splash;

import androidx.lifecycle.Lifecycle;

import io.reactivex.functions.Predicate;

final class IsStartedPredicate<T> implements Predicate<Lifecycle.State> {
    public static final IsStartedPredicate INSTANCE = new IsStartedPredicate();
    @Override
    public boolean test(Lifecycle.State it) {
        return it.isAtLeast(Lifecycle.State.STARTED);
    }
}
