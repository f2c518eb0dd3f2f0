/*
 * Predicate that returns a Boolean as its own result, so only true values pass a filter; a null
 * value never passes.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class TrueFilter<T> implements Predicate<Boolean> {
    public static final TrueFilter INSTANCE = new TrueFilter<Object>();

    @Override
    public final boolean test(Boolean it) {
        Intrinsics.f(it, "it");
        return it.booleanValue();
    }
}
