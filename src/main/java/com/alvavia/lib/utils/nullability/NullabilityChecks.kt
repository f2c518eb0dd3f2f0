/*
 * Null-guard helpers that run or map a lambda only when both values are non-null, and compare
 * nullable values with nulls ordered last.
 */
package com.alvavia.lib.utils.nullability

inline fun <T, U> notNullPairApply(first: T?, second: U?, lambda: (T, U) -> Unit): Boolean {
    if (first != null && second != null) {
        lambda(first, second)
        return true
    }
    return false
}

inline fun <T, U, V : Any> notNullPairLet(first: T?, second: U?, lambda: (T, U) -> V): V? {
    if (first != null && second != null) {
        return lambda(first, second)
    }
    return null
}

/**
 * Example: compareNullable(null, 5) returns 1, so an ascending sort places nulls after every
 * non-null value.
 */
inline fun <T : Any, U : Any> compareNullable(lhs: T?, rhs: U?, comparisonFunc: (T, U) -> Int): Int {
    return when {
        lhs == null && rhs == null -> 0
        lhs == null -> 1
        rhs == null -> -1
        else -> comparisonFunc(lhs, rhs)
    }
}
