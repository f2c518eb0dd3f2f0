/*
 * Backs a settings screen: user events from observeViewRequests are filtered by type and turned
 * into writes on SettingsManager or LocaleManager, while the read side turns one settings stream
 * into spinner, switch and visibility models for the view. Each handler wired in
 * onViewModelCreated subscribes to its own filtered slice of the request stream, so an event type
 * reaches only its one handler. Writes never update the view directly; the view sees a change only
 * when observeSettings emits it again, and distinctUntilChanged drops repeats. The support-info
 * share path differs in that it logs and swallows its errors.
 */
package com.alvavia.usurvey.ui.settings

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareObservable
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.settings.Settings
import com.alvavia.usurvey.model.settings.SettingsManager
import com.alvavia.usurvey.model.support.SupportManager
import com.alvavia.usurvey.model.ui.locale.AppLocale
import com.alvavia.usurvey.model.ui.locale.LocaleManager
import com.alvavia.usurvey.model.ui.state.ScreenOrientation
import com.alvavia.usurvey.model.ui.theme.Daynight
import com.alvavia.usurvey.model.ui.theme.stringRes
import com.alvavia.usurvey.model.ui.theme.ThemeManager
import com.alvavia.usurvey.ui.view.Visibility
import com.alvavia.usurvey.ui.view.forms.SpinnerModel
import com.alvavia.usurvey.utility.DistanceUnitSystem
import com.alvavia.usurvey.utility.shareSupportInfo
import com.alvavia.usurvey.utility.stringRes
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import timber.log.Timber

class SettingsFragmentModelImpl(
    val context: Context,
    val settingsManager: SettingsManager,
    val supportManager: SupportManager,
    val themeManager: ThemeManager,
    val localeManager: LocaleManager
) : SettingsFragmentModel() {

    /**
     * Baseline visibility used before any settings value arrives and as the template for later
     * states. The dayNight entry is decided once, when this object is built, from whether
     * ThemeManager allows theme customization; a later change in that answer is not reflected
     * here.
     */
    val defaultVisibility = VisibilityState(
        channelsChartAxisLabels2Ghz = Visibility.VISIBLE,
        channelsChartAxisLabels5Ghz = Visibility.GONE,
        distanceUnitSystem = Visibility.VISIBLE,
        dayNight = when (themeManager.isThemeCustomizationAvailable()) {
            true -> Visibility.VISIBLE
            false -> Visibility.GONE
        },
        shareSupportInfo = Visibility.VISIBLE,
        sendSupportInfoToTechSupport = Visibility.GONE,
        showCaptivePortal = Visibility.VISIBLE,
        locations = Visibility.VISIBLE,
        screenOrientation = Visibility.VISIBLE,
        appVersion = Visibility.VISIBLE,
        showLicenses = Visibility.VISIBLE,
        showPrivacyPolicy = Visibility.VISIBLE,
        forceEnglishLocalization = Visibility.VISIBLE,
        enableLogging = Visibility.VISIBLE
    )

    /**
     * Settings stream shared by the read methods; they map this one property rather than calling
     * settingsManager themselves, so all of them work from the same settings values.
     */
    private val settingsObservable: Observable<Settings> by lifecycleAwareObservable(
        Lifecycle.State.STARTED,
        cacheType = StreamCacheType.CACHE_PERMANENT
    ) { settingsManager.observeSettings().toObservable() }

    /**
     * Each call subscribes one write pipeline via observe; every pipeline filters a different
     * event type, so the order of these calls does not change which handler receives an event.
     */
    override fun onViewModelCreated() {
        handleDarkThemeChanges()
        handleDistanceUnitSystemChanges()
        handleChannelsScreenShowFrequencies()
        handleShareSupportInfoClicks()
        handleLocalizationChanges()
        handleScreenOrientationChanges()
    }

    private fun handleDarkThemeChanges() {
        observe(
            observeViewRequests(scheduler)
                .ofType(SettingsFragmentModel.Event.DaynightSelected::class.java)
                .flatMapCompletable { event ->
                    settingsManager.updateSettings { settings ->
                        settings.dayNight = event.dayNight
                        // The update lambda mutates the settings it receives and returns that same
                        // object, which is what updateSettings gets back as the new value.
                        settings
                    }
                }
        )
    }

    /**
     * Checked maps to AppLocale.ENGLISH and unchecked to AppLocale.SYSTEM, so turning the switch
     * off falls back to the system locale rather than to any earlier choice.
     */
    private fun handleLocalizationChanges() {
        observe(
            observeViewRequests(scheduler)
                .ofType(SettingsFragmentModel.Event.ForceEnglishLanguageChecked::class.java)
                .flatMapCompletable { event ->
                    if (event.enabled) localeManager.setLocale(AppLocale.ENGLISH)
                    else localeManager.setLocale(AppLocale.SYSTEM)
                }
        )
    }

    /**
     * The event is narrowed to its unitSystem, then written into the settings; the distance
     * spinner changes only once the stored settings are emitted again.
     */
    private fun handleDistanceUnitSystemChanges() {
        observe(
            observeViewRequests(scheduler)
                .ofType(SettingsFragmentModel.Event.DistanceUnitSystemSelected::class.java)
                .map { it.unitSystem }
                .flatMapCompletable {
                    settingsManager.updateSettings { settings ->
                        settings.distanceUnitSystem = it
                        settings
                    }
                }
        )
    }

    /**
     * Two independent pipelines, one per band: the 2 GHz event writes channelsShowFrequencies2Ghz
     * and the 5 GHz event writes channelsShowFrequencies5Ghz, so toggling one band never touches
     * the other flag.
     */
    private fun handleChannelsScreenShowFrequencies() {
        observe(
            observeViewRequests(scheduler)
                .ofType(SettingsFragmentModel.Event.ChannelsChartAxisLabels2GhzFrequencies::class.java)
                .map { it.enabled }
                .flatMapCompletable {
                    settingsManager.updateSettings { settings ->
                        settings.channelsShowFrequencies2Ghz = it
                        settings
                    }
                }
        )
        observe(
            observeViewRequests(scheduler)
                .ofType(SettingsFragmentModel.Event.ChannelsChartAxisLabels5GhzFrequencies::class.java)
                .map { it.enabled }
                .flatMapCompletable {
                    settingsManager.updateSettings { settings ->
                        settings.channelsShowFrequencies5Ghz = it
                        settings
                    }
                }
        )
    }

    /**
     * Each click generates a new support info file before sharing; flatMapCompletable does not
     * wait for an earlier click, so a second click during generation starts a second, parallel
     * generation.
     */
    private fun handleShareSupportInfoClicks() {
        observe(
            observeViewRequests(scheduler)
                .ofType(SettingsFragmentModel.Event.ShareSupportInfoClicked::class.java)
                .flatMapCompletable {
                    // A failure in file generation or sharing is logged and then completed, so
                    // later share clicks are still handled.
                    supportManager
                        .generateSupportInfoFile(context)
                        .flatMapCompletable { file ->
                            Completable.create {
                                // Wrapping the share call in Completable.create makes it run only
                                // after the file is ready and routes anything it throws into the
                                // logging below.
                                context.shareSupportInfo(file)
                                it.onComplete()
                            }
                        }
                        .doOnError { Timber.e(it) }
                        .onErrorComplete()
                }
        )
    }

    /**
     * Inverse of screenOrientationEnabled: enabled true stores ScreenOrientation.PORTAIT and false
     * stores ScreenOrientation.ENABLED, so the switch reads back as on exactly when PORTAIT is
     * stored.
     */
    private fun handleScreenOrientationChanges() {
        observe(
            observeViewRequests(scheduler)
                .ofType(SettingsFragmentModel.Event.PortraitOrientationLockEnabled::class.java)
                .map { if (it.enabled) ScreenOrientation.PORTAIT else ScreenOrientation.ENABLED }
                .flatMapCompletable {
                    settingsManager.updateSettings { settings ->
                        settings.screenOrientation = it
                        settings
                    }
                }
        )
    }

    /**
     * Emits defaultVisibility at once through startWith, then for every settings value the same
     * fixed copy with the 2 GHz axis row GONE and the 5 GHz row VISIBLE; the settings content is
     * not read. For example, three settings emissions give default, copy, copy, copy upstream, and
     * distinctUntilChanged passes only default then copy.
     */
    override fun visibilitState(): Observable<VisibilityState> =
        settingsObservable
            .map { defaultVisibility.copy(channelsChartAxisLabels2Ghz = Visibility.GONE, channelsChartAxisLabels5Ghz = Visibility.VISIBLE) }
            .startWith(defaultVisibility)
            .distinctUntilChanged()

    /**
     * Label and item texts are resolved with the context passed in, not the constructor's context,
     * so they follow the caller's resources.
     */
    override fun dayNightMode(context: Context): Observable<SpinnerModel<Daynight>> {
        val settings = settingsObservable
        val supportedModes = themeManager.getSupportedDaynightModes().toObservable()
        // combineLatest emits nothing until both settings and supported modes have produced a
        // value, then rebuilds the spinner whenever either emits; settings.dayNight is not checked
        // against the supported items.
        return Observables.combineLatest(settings, supportedModes)
            .map { (settings, supportedModes) ->
                SpinnerModel(
                    label = context.getString(R.string.settings_section_general_dark_theme),
                    items = supportedModes,
                    selectedValue = settings.dayNight,
                    transform = { it, context -> context.getString(it.stringRes) }
                )
            }
            .distinctUntilChanged()
    }

    override fun forceEnglishLocalization(): Observable<Boolean> {
        val currentLocale = localeManager.observeCurrentLocale().toObservable()
        val supportedLocales = localeManager.getSupportedLocales().toObservable()
        // Supported locales only hold back output: their value is discarded, so the switch state
        // appears once both sources have emitted and depends solely on whether the current locale
        // equals AppLocale.ENGLISH.
        return Observables.combineLatest(currentLocale, supportedLocales)
            .map { (currentLocale, _) -> currentLocale == AppLocale.ENGLISH }
            .distinctUntilChanged()
    }

    /**
     * Items are all DistanceUnitSystem values in enum declaration order, each shown through its
     * stringRes text.
     */
    override fun distanceUnitSystem(context: Context): Observable<SpinnerModel<DistanceUnitSystem>> =
        settingsObservable
            .map { settings ->
                SpinnerModel(
                    label = context.getString(R.string.settings_section_general_distance_unit_system),
                    items = DistanceUnitSystem.values().toList(),
                    selectedValue = settings.distanceUnitSystem,
                    transform = { it, context -> context.getString(it.stringRes) }
                )
            }
            .distinctUntilChanged()

    /**
     * Items false then true show the channel label and the frequency label; a selected true means
     * the axis shows frequencies, the same flag handleChannelsScreenShowFrequencies writes.
     */
    override fun channelChartAxisLabels2Ghz(context: Context): Observable<SpinnerModel<Boolean>> =
        settingsObservable
            .map { settings ->
                SpinnerModel(
                    label = context.getString(R.string.settings_section_channels_chart_axis_labels_2Ghz),
                    items = listOf(false, true),
                    selectedValue = settings.channelsShowFrequencies2Ghz,
                    transform = { it, context ->
                        if (it) context.getString(R.string.settings_section_channels_chart_axis_label_frequency)
                        else context.getString(R.string.settings_section_channels_chart_axis_label_channel)
                    }
                )
            }
            .distinctUntilChanged()

    /**
     * Same as the 2 GHz spinner but bound to channelsShowFrequencies5Ghz and the 5 GHz label.
     */
    override fun channelChartAxisLabels5Ghz(context: Context): Observable<SpinnerModel<Boolean>> =
        settingsObservable
            .map { settings ->
                SpinnerModel(
                    label = context.getString(R.string.settings_section_channels_chart_axis_labels_5Ghz),
                    items = listOf(false, true),
                    selectedValue = settings.channelsShowFrequencies5Ghz,
                    transform = { it, context ->
                        if (it) context.getString(R.string.settings_section_channels_chart_axis_label_frequency)
                        else context.getString(R.string.settings_section_channels_chart_axis_label_channel)
                    }
                )
            }
            .distinctUntilChanged()

    /**
     * True only for ScreenOrientation.PORTAIT; ENABLED and any other value read as false.
     */
    override fun screenOrientationEnabled(context: Context): Observable<Boolean> {
        return settingsObservable
            .map { it.screenOrientation == ScreenOrientation.PORTAIT }
            .distinctUntilChanged()
    }
}
