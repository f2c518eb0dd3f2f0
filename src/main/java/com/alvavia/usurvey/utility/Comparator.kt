/*
 * Builds a comparator that orders items by a selected string, ignoring case, with null keys sorted
 * last unless nullFirst is true.
 */
package com.alvavia.usurvey.utility

import java.util.Comparator

fun <T> compareByString(
    nullFirst: Boolean = false,
    selector: (T) -> String?
): Comparator<T> {
    return Comparator { o1, o2 ->
        val t1: String? = selector(o1)
        val t2: String? = selector(o2)
        if (t1 == null && t2 == null) {
            0
        } else if (t1 == null) {
            if (nullFirst) -1 else 1
        } else if (t2 == null) {
            if (nullFirst) 1 else -1
        } else {
            // Ignoring case, "apple" and "Apple" compare as equal, giving 0.
            t1.compareTo(t2, ignoreCase = true)
        }
    }
}
