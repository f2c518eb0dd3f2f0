/*
 * Maps a list of Place objects to its size, so an empty list gives 0. The raw bridge casts its
 * input to List, so any other input throws ClassCastException.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.data.places.Place;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class ListSizeMapper<T, R> implements Function {
    public static final ListSizeMapper INSTANCE = new ListSizeMapper<Object, Integer>();

    public final Integer apply(List<Place> it) {
        Intrinsics.f(it, "it");
        return it.size();
    }

    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }
}
