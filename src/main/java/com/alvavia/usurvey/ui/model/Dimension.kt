/*
 * Describes a size in one of several units or sources, and turns it into pixels for a given
 * Context through asPx. Equality and hashing depend only on the subtype and its key value. So two
 * Factory values with the same id are equal even when their pixel lambdas differ.
 */
package com.alvavia.usurvey.ui.model

import android.content.Context
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.DimenRes

import com.alvavia.usurvey.ui.util.resources.obtainThemeAttrDimensionPx

sealed class Dimension {

    class Attr(@AttrRes val attr: Int) : Dimension()
    class Res(@DimenRes val res: Int) : Dimension()
    class Dp(val value: Int) : Dimension()
    class Sp(val value: Int) : Dimension()
    class Px(val value: Int) : Dimension()

    class Factory(
        val id: String,
        val pxFactory: (Context) -> Int
    ) : Dimension()

    /**
     * The result is true only when both sides are the same subtype with the same key. A Factory is
     * compared by id alone, and its pxFactory is never looked at.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Dimension)
            return false

        return when (this) {
            is Attr -> other is Attr && other.attr == attr
            is Res -> other is Res && other.res == res
            is Dp -> other is Dp && other.value == value
            is Sp -> other is Sp && other.value == value
            is Px -> other is Px && other.value == value
            is Factory -> other is Factory && other.id == id
        }
    }

    /**
     * Each kind adds its own prefix before hashing, so Dp(4) hashes "dp4" and Px(4) hashes "px4",
     * which keeps the kinds apart.
     */
    override fun hashCode(): Int = when (this) {
        is Attr -> "attr$attr".hashCode()
        is Res -> "res$res".hashCode()
        is Dp -> "dp$value".hashCode()
        is Sp -> "sp$value".hashCode()
        is Px -> "px$value".hashCode()
        is Factory -> "f$id".hashCode()
    }
}

/**
 * Each branch ends with toInt(), which truncates. For example, Dp(3) at density 2.75 gives 8.25,
 * which becomes 8.
 */
fun Dimension.asPx(context: Context): Int = when (this) {
    is Dimension.Attr -> context.obtainThemeAttrDimensionPx(attr)
    is Dimension.Res -> context.resources.getDimensionPixelSize(res)
    is Dimension.Dp -> (value.toFloat() * context.resources.displayMetrics.density)
    is Dimension.Sp -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), context.resources.displayMetrics)
    is Dimension.Px -> value
    is Dimension.Factory -> pxFactory(context)
}.toInt()
