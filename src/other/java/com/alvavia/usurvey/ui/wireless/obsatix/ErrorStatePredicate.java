/*
 * RxJava Function that maps a j_2 value to true only when it is an instance of j_2.b.a, and to
 * false otherwise.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import g.f.a.a.a.j_2;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ErrorStatePredicate<T, R> implements Function<j_2, Boolean> {
    public static final ErrorStatePredicate INSTANCE = new ErrorStatePredicate<>();

    @Override
    public final Boolean apply(j_2 trackingState) {
        Intrinsics.f(trackingState, "it");
        return Boolean.valueOf(trackingState instanceof j_2.b.a);
    }
}
