/*
 * Defines an inline text span that draws an image as a square of a given pixel size, mapping its
 * own alignment choice onto the platform span constants.
 */
package com.alvavia.usurvey.ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.style.DynamicDrawableSpan
import com.alvavia.usurvey.ui.model.Image

/**
 * sizePx comes after a defaulted parameter, so a caller relying on the default alignment must pass
 * sizePx by name.
 */
class ImageDrawableSpan(
    private val context: Context,
    private val image: Image,
    private val alignment: Alignment = Alignment.BASELINE,
    private val sizePx: Int
) : DynamicDrawableSpan() {
    override fun getVerticalAlignment(): Int =
        when (alignment) {
            Alignment.BOTTOM -> DynamicDrawableSpan.ALIGN_BOTTOM
            Alignment.BASELINE -> DynamicDrawableSpan.ALIGN_BASELINE
            Alignment.CENTER -> {
                // ALIGN_CENTER is only available from API 29, older versions fall back to baseline
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                    DynamicDrawableSpan.ALIGN_BASELINE
                else
                    DynamicDrawableSpan.ALIGN_CENTER
            }
        }

    /**
     * Each call converts the image again and bounds it to sizePx by sizePx. The assertion throws
     * if the image yields no drawable.
     */
    override fun getDrawable(): Drawable = image.toDrawable(context)!!.also {
        it.setBounds(0, 0, this.sizePx, this.sizePx)
    }

    enum class Alignment { BOTTOM, BASELINE, CENTER }
}
