/*
 * Derives a view id from a name as the absolute value of its string hash.
 */
package com.alvavia.usurvey.ui.view

import kotlin.math.abs

inline fun staticViewId(forName: String): Int = abs(forName.hashCode())
