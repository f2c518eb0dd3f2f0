/*
 * Predicate that passes only true Boolean values; handleFinished uses it to wait for the finished
 * signal.
 */
package com.alvavia.usurvey.ui.wizard;

import io.reactivex.functions.Predicate;

final class TrueValuePredicate<T> implements Predicate<Boolean> {
    public static final TrueValuePredicate INSTANCE = new TrueValuePredicate<>();

    TrueValuePredicate() {
    }

    @Override
    public final boolean test(Boolean bool) {
        // Unboxing a null Boolean here throws NullPointerException.
        return bool.booleanValue();
    }
}
