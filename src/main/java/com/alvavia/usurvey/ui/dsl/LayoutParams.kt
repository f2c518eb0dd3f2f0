/*
 * Gives the view new ViewGroup.LayoutParams of the given size, adjusted by the block, and returns
 * the view.
 */
package com.alvavia.usurvey.ui.dsl

import android.view.View
import android.view.ViewGroup

fun View.setLayoutParams(width: Int, height: Int, apply: ViewGroup.LayoutParams.() -> Unit = {}) = apply {
    ViewGroup.LayoutParams(width, height)
        .apply(apply)
        .also(this::setLayoutParams)
}
