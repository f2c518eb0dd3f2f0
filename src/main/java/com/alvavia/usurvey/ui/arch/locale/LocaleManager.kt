/*
 * Defines the app-wide contract for reading, storing, observing and applying the chosen app
 * language, with a lazily created shared instance.
 */
package com.alvavia.usurvey.ui.arch.locale

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Locale

interface LocaleManager {

    companion object {
        @Volatile
        private var INSTANCE: LocaleManager? = null
        /**
         * Used whenever no valid language has been stored.
         */
        val LOCALE_DEFAULT: AppLocale = AppLocale.SYSTEM

        /**
         * Returns the cached instance if one exists; otherwise builds one under the companion lock
         * and caches it, so later calls ignore their Context argument.
         */
        fun getInstance(context: Context): LocaleManager {
            return INSTANCE ?: run {
                synchronized(this) {
                    val instance = LocaleManagerImpl(context)
                    INSTANCE = instance
                    instance
                }
            }
        }
    }

    val systemLocale: Locale
    val locale: AppLocale

    fun observeCurrentLocale(): Flowable<AppLocale>

    fun toLocalizedContext(context: Context): Context

    fun setLocale(locale: AppLocale): Completable

    fun getSupportedLocales(): Single<List<AppLocale>>

}
