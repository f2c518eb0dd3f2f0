/*
 * Persists the chosen AppLocale in a private SharedPreferences file and exposes it as a value, a
 * stream and a localized Context. A BehaviorSubject holds the latest locale. The preference
 * listener feeds it only while localeStream has subscribers, since the created source registers
 * the listener on subscribe and unregisters it on cancel. setLocale only writes the preference, so
 * stream updates arrive through that listener. toLocalizedContext maps SYSTEM to the default
 * locale captured at construction, and it also changes the JVM-wide default locale.
 */
package com.alvavia.usurvey.model.ui.locale

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build

import com.alvavia.usurvey.Globals
import com.alvavia.usurvey.utility.isAndroidVersionAtLeast

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import java.util.Locale

class LocaleManagerImpl(context: Context) : LocaleManager {

    /**
     * Captured once at construction. updateResources later calls Locale.setDefault, so reading the
     * default afresh would return the app's own choice rather than this value.
     */
    private val systemDefaultLocale: Locale = Locale.getDefault()

    /**
     * Read from preferences on every access, not from the stream.
     */
    override val locale: AppLocale get() = localeFrom(localePreferences)

    internal val localePreferences = context.getSharedPreferences(
        Globals.SharedPreferences.File.LOCALE.id,
        Context.MODE_PRIVATE
    )

    internal val currentLocaleStream: BehaviorSubject<AppLocale> =
        BehaviorSubject.createDefault(localeFrom(localePreferences))

    internal val preferencesChangeListener =
        object : SharedPreferences.OnSharedPreferenceChangeListener {
            override fun onSharedPreferenceChanged(sp: SharedPreferences?, key: String?) {
                sp?.also { currentLocaleStream.onNext(localeFrom(it)) }
            }
        }

    /**
     * distinctUntilChanged drops repeats, such as the subject's replayed value followed by the
     * same re-read value. replay(1).refCount() shares one listener registration and gives late
     * subscribers the latest locale.
     */
    private val localeStream: Observable<AppLocale> =
        Observable.merge(
            Observable
                .create<AppLocale> { emitter ->
                    localePreferences.registerOnSharedPreferenceChangeListener(preferencesChangeListener)
                    // Re-reads on subscribe so that a change made while nobody was listening still
                    // reaches the subject.
                    currentLocaleStream.onNext(localeFrom(localePreferences))
                    emitter.setCancellable {
                        localePreferences.unregisterOnSharedPreferenceChangeListener(preferencesChangeListener)
                    }
                },
            currentLocaleStream
        )
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    /**
     * A missing or unknown id falls back to Globals.LOCALE_DEFAULT; for example, a stored "fr"
     * matches no AppLocale id and yields the default.
     */
    internal fun localeFrom(prefs: SharedPreferences): AppLocale =
        prefs.getString(KEY_LOCALE_ID, null)
            ?.let { savedLocaleId -> AppLocale.values().firstOrNull { it.id == savedLocaleId } }
            ?: Globals.LOCALE_DEFAULT

    override fun observeCurrentLocale(): Flowable<AppLocale> =
        localeStream.toFlowable(BackpressureStrategy.LATEST)

    override fun toLocalizedContext(context: Context): Context =
        updateResources(context, locale)

    private fun updateResources(context: Context, appLocale: AppLocale): Context {
        val locale = appLocale.systemLocale ?: systemDefaultLocale
        Locale.setDefault(locale)

        val resources = context.resources
        val configuration = Configuration(resources.configuration)

        // On API 17 and above, returns a new Context built from the copied configuration. Older
        // versions mutate the given context's resources in place and return that same context.
        return if (isAndroidVersionAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            configuration.setLocale(locale)
            context.createConfigurationContext(configuration)
        } else {
            @Suppress("DEPRECATION")
            configuration.locale = locale
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
            context
        }
    }

    /**
     * Completes right after apply(), which updates the in-memory preferences at once and queues
     * the disk write.
     */
    override fun setLocale(locale: AppLocale): Completable {
        return Completable
            .create { emitter ->
                localePreferences.edit().putString(KEY_LOCALE_ID, locale.id).apply()
                emitter.onComplete()
            }
    }

    /**
     * Builds a new Single on each access, listing every AppLocale in declaration order.
     */
    override val supportedLocales: Single<List<AppLocale>>
        get() = Single.create<List<AppLocale>> { it.onSuccess(AppLocale.values().toList()) }

    companion object {
        private const val KEY_LOCALE_ID = "localeId"
    }
}
