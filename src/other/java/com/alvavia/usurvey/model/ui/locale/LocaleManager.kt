/*
 * Defines the app's locale API and hands out one process-wide instance lazily.
 */
package com.alvavia.usurvey.model.ui.locale

import android.content.Context

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface LocaleManager {

    val locale: AppLocale
    fun observeCurrentLocale(): Flowable<AppLocale>
    fun toLocalizedContext(context: Context): Context
    fun setLocale(locale: AppLocale): Completable
    val supportedLocales: Single<List<AppLocale>>

    companion object {
        @Volatile
        private var INSTANCE: LocaleManager? = null

        fun getInstance(context: Context): LocaleManager {
            INSTANCE?.let { return it }
            synchronized(this) {
                // Rechecks under the lock, because another thread may have created the instance
                // between the unlocked volatile read and entering synchronized. This way
                // concurrent first calls build at most one LocaleManagerImpl.
                return INSTANCE ?: LocaleManagerImpl(context).apply { INSTANCE = this }
            }
        }
    }
}
