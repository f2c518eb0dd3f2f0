/*
 * Backs the app settings screen, turning stored settings, supported theme modes and locale state
 * into form models that the screen observes as LiveData, and applying the user's edits back.
 * Reactive streams from the settings and locale managers are mapped into view models, deduplicated
 * and exposed through the getters. In the other direction, typed view events are filtered out of
 * the shared request stream and each becomes a Completable update, held until the ViewModel is
 * cleared. The event handlers are wired only in onViewModelCreated, so edits have no effect before
 * that call.
 */
package com.alvavia.usurvey.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.settings.SettingsManager
import com.alvavia.usurvey.model.ui.theme.ThemeManager
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.form.BoolValueViewModel
import com.alvavia.usurvey.ui.model.form.SelectionValueModel
import com.alvavia.usurvey.ui.view.forms.FormButton
import com.alvavia.usurvey.utility.DistanceUnitSystem
import com.alvavia.usurvey.utility.titleRes
import com.alvavia.usurvey.ui.app.settings.AppSettings
import com.alvavia.usurvey.ui.arch.locale.AppLocale
import com.alvavia.usurvey.ui.arch.locale.LocaleManager
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.arch.theme.Daynight
import com.alvavia.usurvey.ui.arch.window.ScreenOrientation

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Flowables
import java.util.Locale

class AppSettingsVM(
    private val settingsManager: SettingsManager,
    private val themeManager: ThemeManager,
    private val localeManager: LocaleManager,
    private val viewRouter: ViewRouter
) : AppSettings.VM() {

    /**
     * Used as the scheduler for the view request stream in observeViewRequest, so events are
     * delivered on the Android main thread.
     */
    override fun getScheduler(): Scheduler = AndroidSchedulers.mainThread()

    private val appereanceSectionTitle: LiveData<Text> = Flowable.just<Text>(Text.Resource(R.string.settings_section_appereance)).toLiveData()
    /**
     * The switch is editable only when the theme manager offers more than one mode; with supported
     * modes [LIGHT, DARK] it is editable, and with only [SYSTEM] it is shown but locked.
     */
    private val darkMode: LiveData<SelectionValueModel<*>> = Flowables.combineLatest(
        settingsManager.observeSettings(),
        themeManager.supportedDaynightModes.toFlowable()
    )
        .map<SelectionValueModel<*>> { (settings, supportedDayNightModes) ->

            SelectionValueModel.Visible(
                title = Text.Resource(R.string.settings_section_general_dark_theme),
                value = settings.dayNight,
                options = supportedDayNightModes,
                optionToVisibleTextMapper = { daynight: Daynight -> Text.Resource(getDayNightTitle(daynight)) },
                editable = supportedDayNightModes.size > 1
            )
        }
        .distinctUntilChanged()
        .toLiveData()

    /**
     * Only PORTAIT counts as fixed, so any other stored orientation shows the switch as off.
     */
    private val portraitOrientationFixed: LiveData<BoolValueViewModel> = settingsManager.observeSettings()
        .map {
            BoolValueViewModel(
                title = Text.Resource(R.string.settings_section_general_screen_orientation),
                value = it.screenOrientation == ScreenOrientation.PORTAIT,
                visible = true,
                editable = true
            )
        }.distinctUntilChanged()
        .toLiveData()

    private val localizationSectionTitle: LiveData<Text> = Flowable.just<Text>(Text.Resource(R.string.settings_section_localization)).toLiveData()
    /**
     * All DistanceUnitSystem values are offered as options and the choice is always editable;
     * distinctUntilChanged skips settings emissions whose resulting model equals the previous one.
     */
    private val unitSystem: LiveData<SelectionValueModel<*>> = settingsManager.observeSettings().map<SelectionValueModel<*>> { settings ->
        SelectionValueModel.Visible(
            title = Text.Resource(R.string.settings_section_general_distance_unit_system),
            value = settings.distanceUnitSystem,
            options = DistanceUnitSystem.values().toList(),
            optionToVisibleTextMapper = { unitSystem: DistanceUnitSystem ->
                Text.Resource(unitSystem.titleRes())
            },
            editable = true
        )
    }.distinctUntilChanged()
        .toLiveData()

    // Shared between subscribers; the system locale is read once while anyone is subscribed
    private val isSystemLocaleEnglish: Flowable<Boolean> = Single.create<Boolean> {
        // Any exception thrown while reading the system locale is passed on as a stream error
        // rather than thrown from inside create.
        try {
            val languageCode = localeManager.systemLocale.language
            it.onSuccess(languageCode == Locale.ENGLISH.language)
        } catch (error: Throwable) {
            it.onError(error)
        }
    }
        .toFlowable()
        .replay(1)
        .refCount()

    /**
     * No distinctUntilChanged is needed because the shared source emits a single value.
     */
    private val volunteerLocalizationButton: LiveData<FormButton.Model> = isSystemLocaleEnglish
        .map { isDeviceInEnglish ->
            if (isDeviceInEnglish) FormButton.Model.Hidden
            else FormButton.Model.Available(
                Text.Resource(R.string.localization_volunteer_program_button_title),
                Text.Resource(R.string.localization_volunteer_program_button_message),
                true
            )
        }
        .toLiveData()

    /**
     * combineLatest produces nothing until the current locale, the supported locales and the
     * system language check have each emitted at least once; the supported locales list is not
     * read in the mapping.
     */
    private val forceEnglish: LiveData<BoolValueViewModel> = Flowables.combineLatest(
        localeManager.observeCurrentLocale(),
        localeManager.getSupportedLocales().toFlowable(),
        isSystemLocaleEnglish
    )
        .map { (appLocale, _, isEnglishDefaultLang) ->

            if (isEnglishDefaultLang)
                // When the device language is already English the option is hidden entirely,
                // whatever the current app locale is.
                BoolValueViewModel.HIDDEN
            else
                BoolValueViewModel(
                    Text.Resource(R.string.settings_section_localization_force_english),
                    Text.Factory("forceEnglishSubtitle") { context ->
                        val fixedString = Text.Resource(R.string.settings_section_localization_force_english_fixed).asString(context)
                        // Both strings are resolved against the same context at display time, so
                        // the comparison follows the active app language.
                        val selectableString = Text.Resource(R.string.settings_section_localization_force_english).asString(context)
                        // Subtitle is only shown when the fixed text differs from the switch title
                        if (fixedString == selectableString) "" else fixedString
                    },
                    appLocale == AppLocale.ENGLISH,
                    true,
                    true
                )
        }
        .distinctUntilChanged()
        .toLiveData()

    /**
     * The when covers every Daynight case, so a new enum value will not compile until it is given
     * a title here.
     */
    private fun getDayNightTitle(daynight: Daynight): Int = when (daynight) {
        Daynight.LIGHT -> R.string.settings_section_general_dark_theme_value_light
        Daynight.DARK -> R.string.settings_section_general_dark_theme_value_dark
        Daynight.SYSTEM -> R.string.settings_section_general_dark_theme_value_system
    }

    private fun observeDarkModeChanges() {
        // The cast fails with a ClassCastException if the event carries a value that is not a
        // Daynight; switchMapCompletable drops a pending update when a newer change arrives.
        observeViewRequest<AppSettings.SettingsEvent.DarkModeChanged>()
            .switchMapCompletable { event ->
                val daynight = event.darkMode as Daynight
                // The update lambda changes the settings object it receives and returns that same
                // object.
                settingsManager.updateSettings {
                    it.dayNight = daynight
                    it
                }
            }
            .untilCleared()
    }

    private fun observeUnitSystemChanges() {
        // The unit system is cast before the update, so a value of the wrong type fails in map
        // before any settings write begins.
        observeViewRequest<AppSettings.SettingsEvent.DistanceUnitSystemSelected>()
            .map { it.unitSystem as DistanceUnitSystem }
            .switchMapCompletable { unitSystem ->
                settingsManager.updateSettings {
                    it.distanceUnitSystem = unitSystem
                    it
                }
            }
            .untilCleared()
    }

    private fun observeForceEnglishChanges() {
        // Turning the switch off returns to AppLocale.SYSTEM rather than to an earlier explicit
        // choice.
        observeViewRequest<AppSettings.SettingsEvent.ForceEnglishLanguageChanged>()
            .switchMapCompletable { event ->
                if (event.forceEnglishEnabled) localeManager.setLocale(AppLocale.ENGLISH)
                else localeManager.setLocale(AppLocale.SYSTEM)
            }
            .untilCleared()
    }

    private fun observePortraitLockChanges() {
        observeViewRequest<AppSettings.SettingsEvent.PortraitLockChanged>()
            .map { if (it.portraitLockEnabled) ScreenOrientation.PORTAIT else ScreenOrientation.ENABLED }
            .switchMapCompletable { screenOrientation ->
                settingsManager.updateSettings {
                    it.screenOrientation = screenOrientation
                    it
                }
            }
            .untilCleared()
    }

    private fun observeCommunityLinkClicks() {
        observeViewRequest<AppSettings.SettingsEvent.CommunityLinkClicked>()
            .switchMapCompletable {
                // switchMapCompletable cancels a pending router post if the link is tapped again
                // before it completes.
                viewRouter.postRouterEvent(
                    ViewRouting.Event.OpenBrowser("https://community.example/questions/mobile-apps-language-translation-assistance")
                )
            }
            .untilCleared()
    }

    override fun getAppereanceSectionTitle() = appereanceSectionTitle
    override fun getDarkMode() = darkMode
    override fun getPortraitOrientationFixed() = portraitOrientationFixed
    override fun getLocalizationSectionTitle() = localizationSectionTitle
    override fun getUnitSystem() = unitSystem
    override fun getVolunteerLocalizationButton() = volunteerLocalizationButton
    override fun getForceEnglish() = forceEnglish

    /**
     * Every handler filters the same request stream by event class, so each event type reaches
     * only the handler registered for it.
     */
    private inline fun <reified T : AppSettings.SettingsEvent> observeViewRequest(): Observable<T> =
        viewRequests(scheduler).ofType(T::class.java)

    /**
     * The subscription is disposed when the ViewModel is cleared, which stops the handler and any
     * update still in flight.
     */
    private fun Completable.untilCleared() = subscribeCompletableUntilCleared(this)

    /**
     * Each handler subscribes once here, so these calls must happen before the view can send
     * requests that should be handled.
     */
    override fun onViewModelCreated() {
        observeDarkModeChanges()
        observeUnitSystemChanges()
        observeForceEnglishChanges()
        observePortraitLockChanges()
        observeCommunityLinkClicks()
    }

}
