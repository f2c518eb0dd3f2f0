@file:JvmName("MappingExtensionsKt")

package com.alvavia.lib.utils.rx.observable

import io.reactivex.Observable
import kotlin.Pair

// Emits (previous, current) pairs, starting from the given initial value
fun <T : Any> Observable<T>.mapDiff(initialValue: T): Observable<Pair<T, T>> {
    // The seed pair is dropped by skip(1); e.g. initial 0 then 5, 7 gives (0,5), (5,7).
    return scan(Pair(initialValue, initialValue)) { lastPair, newValue -> Pair(lastPair.second, newValue) }.skip(1)
}

// Emits (previous, current) pairs; the first emission has a null previous value
fun <T : Any> Observable<T>.mapDiff(): Observable<Pair<T?, T?>> {
    // For 3, 8 this gives (null,3), (3,8); every pair after the first has a non-null first value.
    return scan(Pair<T?, T?>(null, null)) { lastPair, newValue -> Pair(lastPair.second, newValue) }.skip(1)
}
