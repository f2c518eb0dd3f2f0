/*
 * Builds an Rx consumer that tints the view's drawable with each emitted color, and logs a warning
 * instead when the view has none.
 */
package com.alvavia.lib.utils.rx.view

import android.util.Log
import android.widget.ImageView
import com.alvavia.lib.utils.resources.setTintCompat
import io.reactivex.functions.Consumer

fun ImageView.tintDrawable(mutate: Boolean = true): Consumer<Int> = Consumer {
    // Mutating stops the tint from leaking to other users of the drawable's shared state.
    val drawable = if (mutate) drawable?.mutate() else drawable

    drawable?.run {
        setTintCompat(it)
        setImageDrawable(drawable)
    } ?: Log.w("ImageView.tintDrawable", "ImageView contains no drawable, tint ignored")
}
