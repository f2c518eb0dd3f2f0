/*
 * Describes displayable text as a literal, a string resource, a context-based factory or hidden.
 * stringValue resolves it, needing a Context for resources and factories and returning null for
 * Hidden.
 */
package com.alvavia.common.ui.util

import android.content.Context
import androidx.annotation.StringRes

sealed class Text {

    data class CharSequence(val value: kotlin.CharSequence) : Text() {
        /**
         * Numbers are stored as decimal strings, so CharSequence(5) holds "5", not a resource id.
         */
        constructor(value: Int) : this(value.toString() as kotlin.CharSequence)

        constructor(value: Long) : this(value.toString() as kotlin.CharSequence)
    }

    data class Resource(@StringRes val resource: Int) : Text() {

        fun asString(context: Context): String = context.getString(resource) ?: throw NullPointerException("Resource '${context.resources.getResourceName(resource)}' is not valid resource")
    }

    data class Factory(val factory : Context.() -> kotlin.CharSequence) : Text()

    object Hidden : Text()

    val text: Text
        get() = this

    fun stringValue(context: Context): kotlin.CharSequence? = when (this) {
        is CharSequence -> value
        is Resource -> this.asString(context)
        is Factory -> this.factory(context)
        Hidden -> null
    }

}
