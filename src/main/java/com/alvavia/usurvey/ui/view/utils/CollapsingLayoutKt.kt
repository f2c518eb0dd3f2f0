/*
 * ORs all given scroll flags into the view's AppBarLayout params (no flags gives 0); other param
 * types make the cast throw.
 */
package com.alvavia.usurvey.ui.view.utils

import android.view.View

import com.google.android.material.appbar.AppBarLayout

fun View.setScrollFlags(@AppBarLayout.LayoutParams.ScrollFlags vararg flags: Int) {
    (layoutParams as AppBarLayout.LayoutParams).scrollFlags = flags.fold(0) { f1, f2 -> f1 or f2 }
}
