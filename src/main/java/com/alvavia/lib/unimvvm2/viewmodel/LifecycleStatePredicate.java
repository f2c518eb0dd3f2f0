/*
 * Filter used by dispatchWhenLifecycle that passes only states identical to the expected one;
 * reference comparison is exact for enum constants.
 */
package com.alvavia.lib.unimvvm2.viewmodel;

import androidx.lifecycle.Lifecycle;

import io.reactivex.functions.Predicate;

final class LifecycleStatePredicate<T> implements Predicate<Lifecycle.State> {
    final Lifecycle.State expected;

    @Override
    public final boolean test(Lifecycle.State it) {
        return it == this.expected;
    }

    LifecycleStatePredicate(Lifecycle.State expected) {
        this.expected = expected;
    }
}
