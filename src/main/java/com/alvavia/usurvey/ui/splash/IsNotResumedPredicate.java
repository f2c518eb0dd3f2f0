/*
 * Accepts a lifecycle state only when it is below RESUMED, so SplashVM can see the lifecycle drop
 * out of resumed.
 */
package com.alvavia.usurvey.ui.splash;

import androidx.lifecycle.Lifecycle;

import io.reactivex.functions.Predicate;

final class IsNotResumedPredicate<T> implements Predicate<Lifecycle.State> {
    public static final IsNotResumedPredicate INSTANCE = new IsNotResumedPredicate();
    @Override
    public boolean test(Lifecycle.State it) {
        return !it.isAtLeast(Lifecycle.State.RESUMED);
    }
}
