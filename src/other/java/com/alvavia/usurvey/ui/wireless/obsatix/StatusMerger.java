/*
 * Combines a previous and a current j_2 status, keeping the current one except in the single case
 * named below.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import g.f.a.a.a.j_2;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

final class StatusMerger<T1, T2, R> implements BiFunction<j_2, j_2, j_2> {
    public static final StatusMerger INSTANCE = new StatusMerger<>();

    @Override
    public final j_2 apply(j_2 previous, j_2 current) {
        Intrinsics.f(previous, "previous");
        Intrinsics.f(current, "current");
        boolean keepCurrent = true;

        // A j_2.b.b_2 status does not replace a preceding j_2.b.a status.
        if (current instanceof j_2.b.b_2 && previous instanceof j_2.b.a) {
            keepCurrent = false;
        }

        // For example, a previous j_2.b.a followed by a current j_2.b.b_2 returns the previous
        // status, and every other combination returns the current one.
        return (keepCurrent ? current : previous);
    }
}
