/*
 * Keeps only NullableValues holding a non-null name, so the initial fill never pushes a missing
 * stored name. The Object overload casts its argument for RxJava.
 */
package com.alvavia.usurvey.ui.common.device;

import com.alvavia.lib.utils.rx.nullability.NullableValue;

import io.reactivex.functions.Predicate;

final class NonNullNameFilter<T> implements Predicate {
    public static final NonNullNameFilter INSTANCE = new NonNullNameFilter();

    public final boolean test(NullableValue<String> it) {
        return it.getValue() != null;
    }

    @Override
    public boolean test(Object o) {
        return test((NullableValue) o);
    }
}
