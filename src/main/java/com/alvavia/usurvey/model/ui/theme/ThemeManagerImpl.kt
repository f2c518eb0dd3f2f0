/*
 * Keeps the app's theme and day/night mode, using SettingsManager for writes and change
 * notifications and a private SharedPreferences file as a synchronous cache for reads. Setters
 * only update settings. The cache changes only while something subscribes to
 * subscribeThemeChanges, which copies each new theme and mode pair into preferences and then
 * applies the night mode on the main thread. Getters read the cache and fall back to
 * SETTINGS_DEFAULT, and initDaynight applies the cached mode without waiting for settings.
 */
package com.alvavia.usurvey.model.ui.theme

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.alvavia.usurvey.Globals
import com.alvavia.usurvey.model.db.settings.getDbID
import com.alvavia.usurvey.model.settings.SettingsManager
import com.alvavia.usurvey.ui.arch.theme.Daynight
import com.alvavia.usurvey.ui.arch.theme.Theme
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class ThemeManagerImpl(
    context: Context,
    val settingsManager: SettingsManager,
) : ThemeManager {

    private val themePreferences: SharedPreferences = context.getSharedPreferences(Globals.SharedPreferences.File.THEME.id, Context.MODE_PRIVATE)

    /**
     * Evaluated once at construction and is true on API 23 (M) or later.
     */
    private val themeCustomizationAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    override val isThemeCustomizationAvailable: Boolean get() = themeCustomizationAvailable

    override val theme: Theme get() {
        // A stored id that matches no enum value makes firstOrNull return null, so the elvis
        // operator yields the default theme.
        return themePreferences.getString(KEY_THEME_ID, SettingsManager.SETTINGS_DEFAULT.theme.getDbID())
            .let { id -> Theme.values().firstOrNull { it.getDbID() == id } }
            ?: SettingsManager.SETTINGS_DEFAULT.theme
    }

    /**
     * The theme getter changes only after subscribeThemeChanges sees the resulting settings
     * emission.
     */
    override fun setTheme(theme: Theme): Completable = settingsManager.updateSettings { it.theme = theme; it }

    override fun observeCurrentTheme(): Flowable<Theme> {
        return settingsManager.observeSettings()
            .map { it.theme }
            .distinctUntilChanged()
    }

    // Daynight

    override val daynight: Daynight get() {
        return themePreferences.getString(KEY_DAYNIGHT_ID, SettingsManager.SETTINGS_DEFAULT.dayNight.getDbID())
            .let { id ->  Daynight.values().firstOrNull { it.getDbID() == id } }
            ?: SettingsManager.SETTINGS_DEFAULT.dayNight
    }

    override fun setDaynight(dayNight: Daynight): Completable = settingsManager.updateSettings { it.dayNight = dayNight; it }

    override fun observeCurrentDaynightMode(): Flowable<Daynight> {
        return settingsManager.observeSettings()
            .map { it.dayNight }
            .distinctUntilChanged()
    }

    @Suppress("CheckResult")
    override fun subscribeThemeChanges(): Completable {
        // Pairing both values means changing only the theme still rewrites both keys and
        // re-applies the same night mode; distinctUntilChanged drops emissions where neither value
        // changed.
        return settingsManager.observeSettings()
            .map { Pair(it.theme, it.dayNight) }
            .distinctUntilChanged()
            .doOnNext { (theme, dayNight) ->
                themePreferences.edit()
                    .putString(KEY_THEME_ID, theme.getDbID())
                    .putString(KEY_DAYNIGHT_ID, dayNight.getDbID())
                    .apply()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { (_, dayNight) ->
                Completable.create { emitter ->
                    setupDaynight(dayNight)
                    // Each inner Completable finishes at once, so the returned Completable stays
                    // active as long as settings keep emitting.
                    emitter.onComplete()
                }
            }
    }

    override fun initDaynight() {
        setupDaynight(daynight)
    }

    /**
     * initDaynight and subscribeThemeChanges both apply the night mode through this method.
     */
    internal fun setupDaynight(dayNight: Daynight) {
        AppCompatDelegate.setDefaultNightMode(
            when (dayNight) {
                Daynight.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                Daynight.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                Daynight.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            }
        )
    }

    override val supportedThemes: Single<List<Theme>> get() = Single.create {
        try {
            // Only DEFAULT is offered, whatever isThemeCustomizationAvailable returns.
            it.onSuccess(listOf(Theme.DEFAULT))
        } catch (t: Throwable) {
            it.onError(t)
        }
    }

    override val supportedDaynightModes: Single<List<Daynight>> get() = Single.create {
        try {
            it.onSuccess(ArrayList<Daynight>().apply {
                // SYSTEM is listed only on API 28 (P) or later, and the order is SYSTEM, DARK,
                // LIGHT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(Daynight.SYSTEM)
                }
                add(Daynight.DARK)
                add(Daynight.LIGHT)
            })
        } catch (t: Throwable) {
            it.onError(t)
        }
    }

    companion object {
        /**
         * Renaming either key orphans saved values, and the getters then return the defaults.
         */
        private const val KEY_THEME_ID = "themeId"
        private const val KEY_DAYNIGHT_ID = "daynight"
    }
}
