/*
 * Wraps UI text that may be absent, a literal, a string resource or a lazily built sequence, and
 * resolves it against a Context on demand. stringValue flattens any variant to a plain string,
 * while toCharSequence keeps styling and lets callers override the size and color passed to a
 * factory.
 */
package com.alvavia.usurvey.ui.model

import android.content.Context
import androidx.annotation.StringRes
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens

sealed class Text {
    object Hidden : Text() {
        override val isHtml = false
    }

    class String(val value: CharSequence, override val isHtml: Boolean = false) : Text() {

        /**
         * Numeric constructors store the decimal text, so Text.String(42) holds "42" and is never
         * HTML.
         */
        constructor(value: Int) : this(value.toString(), false)
        constructor(value: Long) : this(value.toString(), false)
    }

    class Resource(@StringRes val resource: Int, override val isHtml: Boolean = false) : Text() {
        fun asString(context: Context): kotlin.String = context.getString(resource)
    }

    class Factory(
        val id: kotlin.String,
        override val isHtml: Boolean = false,
        val factory: (context: Context, textSizePx: Int, textColor: Int) -> CharSequence
    ) : Text() {
        /**
         * Adapts a factory that ignores size and color.
         */
        constructor(
            id: kotlin.String,
            isHtml: Boolean = false,
            factory: (context: Context) -> CharSequence
        ) : this(id, isHtml, { context, _, _ -> factory(context) })
    }

    abstract val isHtml: Boolean

    /**
     * Returns null only for Hidden; factories get the common text size and primary text color, and
     * toString drops any styling they return.
     */
    fun stringValue(context: Context): kotlin.String? = when (this) {
        Hidden -> null
        is String -> value.toString()
        is Resource -> asString(context)
        is Factory -> factory(
            context,
            Dimens.TEXT_SIZE_COMMON.asPx(context),
            AppTheme.Color.TEXT_PRIMARY.asCommon().toColorInt(context)
        ).toString()
    }

    /**
     * Returns the String value unchanged so its spans survive; iconSizePx, when given, goes into
     * the factory's text-size slot.
     */
    fun toCharSequence(context: Context, iconSizePx: Int? = null, textColor: Int? = null): CharSequence? =
        when (this) {
            Hidden -> null
            is String -> value
            is Resource -> asString(context)
            is Factory -> factory(
                context,
                iconSizePx ?: Dimens.TEXT_SIZE_COMMON.asPx(context),
                textColor ?: AppTheme.Color.TEXT_PRIMARY.asCommon().toColorInt(context)
            )
        }

    /**
     * Texts with differing isHtml are unequal whatever their content; Factory instances match by
     * id alone, so different lambdas with one id are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Text && isHtml != other.isHtml) {
            return false
        }
        return when (this) {
            is Hidden -> other is Hidden
            is String -> other is String && other.value == value
            is Resource -> other is Resource && other.resource == resource
            is Factory -> other is Factory && other.id == id
        }
    }

    override fun hashCode(): Int = when (this) {
        is Hidden -> super.hashCode()
        is String -> value.hashCode()
        is Resource -> resource
        is Factory -> id.hashCode()
    }
}
