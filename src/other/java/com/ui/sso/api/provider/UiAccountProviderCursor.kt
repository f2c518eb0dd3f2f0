/*
 * Models cursor payloads as a sealed hierarchy, currently only a list of account entries.
 * Serializer is the contract for converting them to and from Android Cursors: serialize accepts
 * null, and deserialize takes the expected subclass. Implementations report failures with the
 * nested Error.
 */
package com.ui.sso.api.provider

import account.AccountEntry
import android.database.Cursor
import kotlin.reflect.KClass

sealed class UiAccountProviderCursor {
    data class Accounts(
        val list: List<AccountEntry>
    ) : UiAccountProviderCursor()

    /********************************************************************************************
     * INTERFACE
     *******************************************************************************************/

    interface Serializer {
        @Throws(Error::class)
        fun serialize(cursor: UiAccountProviderCursor?): Cursor

        @Throws(Error::class)
        fun <TT : UiAccountProviderCursor> deserialize(cursor: Cursor, clazz: KClass<TT>): TT

        class Error(
            override val message: String,
            override val cause: Throwable? = null
        ) : Exception()
    }
}
