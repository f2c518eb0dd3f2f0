/*
 * Keeps the chosen AppLocale in a private SharedPreferences file and exposes it as a shared stream
 * fed by a preference-change listener. The listener is registered only while the stream has
 * subscribers. toLocalizedContext turns the stored choice into a Context whose resources use that
 * language. setLocale only writes the preference, and the listener then pushes the new value to
 * observers.
 */
package com.alvavia.usurvey.ui.arch.locale

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import com.alvavia.usurvey.Globals
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale

class LocaleManagerImpl(
        context: Context
) : LocaleManager {

    companion object {
        private const val KEY_LOCALE_ID = "localeId"
    }

    /**
     * Captured at construction, before updateResources calls Locale.setDefault, so SYSTEM can
     * still resolve to the device locale after the app has switched language.
     */
    private val systemDefaultLocale: Locale = Locale.getDefault()


    internal val localePreferences: SharedPreferences = context
            .getSharedPreferences(Globals.SharedPreferences.File.LOCALE.id, Context.MODE_PRIVATE)

    /**
     * Seeded with the stored value so the first subscriber gets a locale immediately.
     */
    internal val currentLocaleStream: BehaviorSubject<AppLocale> = BehaviorSubject.createDefault(getLocale(localePreferences))

    /**
     * Any key change triggers a fresh read, so the emitted value always comes from the stored id
     * and not from the changed key.
     */
    internal val preferencesChangeListener = object : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
            if (sharedPreferences != null) {
                currentLocaleStream.onNext(getLocale(sharedPreferences))
            }
        }
    }

    /**
     * Through refCount, the first subscriber registers the listener and the last dispose
     * unregisters it. replay(1) hands late subscribers the latest locale, and distinctUntilChanged
     * drops repeats such as the reseed below.
     */
    private val localeStream: Observable<AppLocale> = Observable
            .merge(
                    Observable.create<AppLocale> { emitter ->
                        localePreferences.registerOnSharedPreferenceChangeListener(preferencesChangeListener)
                        // Re-reads on each connection, so writes made while no listener was
                        // registered are not missed.
                        currentLocaleStream.onNext(getLocale(localePreferences))
                        emitter.setCancellable {
                            localePreferences.unregisterOnSharedPreferenceChangeListener(preferencesChangeListener)
                        }
                    },
                    currentLocaleStream
            )
            .distinctUntilChanged()
            .replay(1)
            .refCount()


    override val systemLocale: Locale = Locale.getDefault()

    override val locale: AppLocale
        get() = getLocale(localePreferences)


    /**
     * A missing id or one matching no entry, for example a stored "fr", falls back to SYSTEM.
     */
    internal fun getLocale(prefs: SharedPreferences): AppLocale {
        return prefs.getString(KEY_LOCALE_ID, null)?.let { id -> AppLocale.values().find { it.id == id } }
                ?: LocaleManager.LOCALE_DEFAULT
    }

    override fun observeCurrentLocale(): Flowable<AppLocale> {
        // If a consumer falls behind, only the newest locale is kept.
        return localeStream.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun toLocalizedContext(context: Context): Context = updateResources(context, locale)

    private fun updateResources(context: Context, appLocale: AppLocale): Context {
        // SYSTEM has a null systemLocale and so maps to the device locale captured at startup.
        val locale = appLocale.systemLocale ?: systemDefaultLocale

        // This changes the process-wide default used by formatting code, not just this context.
        Locale.setDefault(locale)
        val resources = context.resources
        // Works on a copy so the passed context's own configuration is left unchanged.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)

        val updatedContext = context.createConfigurationContext(configuration)

        return updatedContext
    }

    /**
     * Nothing is written until subscription. apply() stores asynchronously, so completion means
     * the value is queued, while observers learn of it through the change listener.
     */
    override fun setLocale(locale: AppLocale): Completable {
        return Completable.create { emitter ->
            localePreferences.edit()
                    .putString(KEY_LOCALE_ID, locale.id)
                    .apply()
            emitter.onComplete()
        }
    }


    /**
     * Every enum entry counts as supported, SYSTEM included.
     */
    override fun getSupportedLocales(): Single<List<AppLocale>> {
        return Single.create { emitter ->
            try {
                emitter.onSuccess(AppLocale.values().toList())
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
    }
}
