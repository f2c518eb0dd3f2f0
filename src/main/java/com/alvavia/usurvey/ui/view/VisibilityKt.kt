/*
 * Converts between the Visibility enum and Android's integer view visibility through an extension
 * property. It also exposes that property as an Rx Consumer and adds Boolean-to-Visibility
 * helpers.
 */
package com.alvavia.usurvey.ui.view

import android.view.View
import io.reactivex.functions.Consumer

/**
 * Each emitted value is written through visibilityValue, so the view follows the stream.
 */
fun View.visibility(): Consumer<Visibility> {
    return Consumer<Visibility> { visibilityValue = it }
}

var View.visibilityValue: Visibility
    get() = when (visibility) {
        android.view.View.VISIBLE -> Visibility.VISIBLE
        android.view.View.INVISIBLE -> Visibility.INVISIBLE
        else -> Visibility.GONE
    }
    set(value) {
        visibility = when (value) {
            Visibility.VISIBLE -> android.view.View.VISIBLE
            Visibility.INVISIBLE -> android.view.View.INVISIBLE
            Visibility.GONE -> android.view.View.GONE
        }
    }

/**
 * Null and false both map to GONE, and only true gives VISIBLE.
 */
fun Boolean?.toGoneOrVisible() = if (this == true) Visibility.VISIBLE else Visibility.GONE
fun Boolean?.toInvisibleOrVisible() = if (this == true) Visibility.VISIBLE else Visibility.INVISIBLE
