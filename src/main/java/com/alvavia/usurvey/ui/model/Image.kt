/*
 * Describes an image source that toDrawable turns into an Android Drawable. Tint can be added with
 * tinted, or carried by Res as a colorFilter. Every subtype's equals is routed to Image.equals,
 * which compares tintColor first and then each subtype's key fields. Url and LocalFile cannot be
 * tinted or turned into drawables; both operations throw for them.
 */
package com.alvavia.usurvey.ui.model

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build

import androidx.annotation.DrawableRes

import com.alvavia.usurvey.ui.resources.AppTheme

import java.io.File

sealed class Image {

    /**
     * This is null unless it is overridden, which only Res, DrawableFactory and Drawable do.
     * Image.equals and toDrawable read it for every subtype.
     */
    open val tintColor: CommonColor? = null

    object None : Image()

    data class Res(
        @DrawableRes val resource: Int,
        val mutate: Boolean = false,
        override val tintColor: CommonColor? = null,
        val monochrome: Boolean = false,
        val colorFilter: CommonColor? = null
    ) : Image() {

        /**
         * This returns a copy with mutate set to true. toDrawable then calls Drawable.mutate(), so
         * tinting does not change the state shared with other drawables loaded from the same
         * resource.
         */
        fun mutate(): Res = copy(mutate = true)

        // Equality is defined by Image.equals, not by the generated data class equality
        override fun equals(other: Any?): Boolean = super.equals(other)
    }

    data class Color(val color: CommonColor) : Image() {

        override fun equals(other: Any?): Boolean = super.equals(other)
    }

    data class LocalFile(val file: File) : Image() {

        override fun equals(other: Any?): Boolean = super.equals(other)
    }

    data class Url(
        val url: String,
        val fallback: Image = None,
        val placeholder: Image = None
    ) : Image() {

        override fun equals(other: Any?): Boolean = super.equals(other)
    }

    /**
     * Equality depends only on debugName, and a null debugName never matches, not even against the
     * same instance.
     */
    data class DrawableFactory(
        val debugName: String? = null,
        override val tintColor: CommonColor? = null,
        val produceDrawable: (Context) -> android.graphics.drawable.Drawable?
    ) : Image() {

        override fun equals(other: Any?): Boolean = super.equals(other)
    }

    data class Drawable(
        val drawable: android.graphics.drawable.Drawable,
        override val tintColor: CommonColor? = null
    ) : Image() {

        override fun equals(other: Any?): Boolean = super.equals(other)
    }

    /**
     * Color is not tinted; its color is replaced. None comes back unchanged.
     */
    fun tinted(color: CommonColor): Image = when (this) {
        None -> this
        is Drawable -> copy(tintColor = color)
        is DrawableFactory -> copy(tintColor = color)
        is Res -> copy(tintColor = color)
        is Color -> copy(color = color)
        is Url -> throw UnsupportedOperationException("Cannot tint 'URL' image")
        is LocalFile -> throw UnsupportedOperationException("Cannot tint 'LocalFile' image")
    }

    fun tinted(themeColor: AppTheme.Color): Image = tinted(themeColor.asCommon())

    fun toDrawable(context: Context): android.graphics.drawable.Drawable? {
        val drawable: android.graphics.drawable.Drawable? = when (this) {
            is None -> null
            is Drawable -> drawable
            is DrawableFactory -> produceDrawable(context)
            is Res -> {
                // From API 21 on, the resource is resolved against the context's theme.
                var value: android.graphics.drawable.Drawable? = if (Build.VERSION.SDK_INT >= 21) {
                    context.resources.getDrawable(resource, context.theme)
                } else {
                    context.resources.getDrawable(resource)
                }

                if (mutate)
                    value = value?.mutate()
                value
            }
            is Color -> ColorDrawable(color.toColorInt(context))
            is Url -> throw UnsupportedOperationException("Unable to convert Image.Url to Drawable")
            is LocalFile -> throw UnsupportedOperationException("Unable to convert Image.Url to Drawable")
        }
        // tintColor takes precedence over a Res colorFilter, and colorFilter is used only when
        // tintColor is null. Either one is applied through setTint, and nothing happens when the
        // drawable is null.
        val tintColor = tintColor ?: (this as? Res)?.colorFilter
        if (tintColor != null)
            drawable?.setTint(tintColor.toColorInt(context))

        return drawable
    }

    /**
     * tintColor is checked only when other is an Image. For a non-Image, the branches below return
     * false.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Image) {
            if (tintColor != other.tintColor)
                return false
        }

        return when (this) {
            is None -> other is None
            is Drawable -> other is Drawable && other.drawable == drawable
            is Res -> other is Res && other.resource == resource && other.mutate == mutate &&
                other.colorFilter == colorFilter
            is Color -> other is Color && other.color == color
            is DrawableFactory -> other is DrawableFactory && debugName != null && other.debugName == debugName
            is Url -> other is Url && other.url == url && other.placeholder == placeholder && other.fallback == fallback
            is LocalFile -> other is LocalFile && other.file == file
        }
    }

    /**
     * tintColor is left out of the hash, which stays consistent because equal values share all the
     * fields hashed here. Res uses its resource id directly as the hash. None, and a
     * DrawableFactory without a debugName, fall back to the identity hash.
     */
    override fun hashCode(): Int = when (this) {
        is None -> super.hashCode()
        is Drawable -> drawable.hashCode()
        is Res -> resource
        is Color -> color.hashCode()
        is DrawableFactory -> debugName?.hashCode() ?: super.hashCode()
        is Url -> url.hashCode()
        is LocalFile -> file.hashCode()
    }
}
