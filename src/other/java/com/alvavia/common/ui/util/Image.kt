/*
 * Describes an image source as one of four cases (none, a drawable resource with optional tint and
 * mutation, a ready drawable, or a context-based factory) and resolves it with toDrawable. applyTo
 * hands every case to toDrawable and sets the result on the view.
 */
package com.alvavia.common.ui.util

import android.content.Context
import android.os.Build
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.alvavia.lib.utils.resources.setTintCompat

sealed class Image {

    object None : Image()

    data class Res(
        @DrawableRes
        val resource: Int,
        @ColorInt
        val tintColor: CommonColor? = null,
        val mutate: Boolean = false
    ) : Image() {

        fun tinted(color: CommonColor) = copy(tintColor = color)

        fun mutate() = copy(mutate = true)
    }

    data class Drawable(
        val drawable: android.graphics.drawable.Drawable
    ) : Image()

    data class DrawableFactory(val factory: (Context) -> android.graphics.drawable.Drawable) : Image()

    fun applyTo(imageView: ImageView) {
        val context = imageView.context
        when (this) {
            // Each branch sets toDrawable's result; for None that is null, which clears the view's
            // current image.
            Image.None -> imageView.setImageDrawable(toDrawable(context))

            is Image.Drawable ->
                imageView.setImageDrawable(toDrawable(context))

            is Image.Res ->
                imageView.setImageDrawable(toDrawable(context))

            is Image.DrawableFactory ->
                imageView.setImageDrawable(toDrawable(context))
        }
    }

    fun toDrawable(
        context: Context
    ): android.graphics.drawable.Drawable? = when (this) {
        Image.None -> null

        is Image.Drawable -> this.drawable

        is Image.DrawableFactory -> this.factory(context)

        is Image.Res -> {
            var drawable: android.graphics.drawable.Drawable? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // From Lollipop the theme-aware overload is used so theme attributes resolve;
                    // older versions lack it.
                    context.resources.getDrawable(this.resource, context.theme)
                } else {
                    context.resources.getDrawable(this.resource)
                }

            // Mutating before tinting gives this drawable its own state, so the tint does not
            // spread to others loaded from the same resource.
            if (this.mutate) {
                drawable = drawable?.mutate()
            }

            // Tint applies only when both a drawable and a colour exist.
            if (drawable != null && this.tintColor != null) {
                drawable.setTintCompat(this.tintColor.toColorInt(context))
            }

            drawable
        }
    }

}
