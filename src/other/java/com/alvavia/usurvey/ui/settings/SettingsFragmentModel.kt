/*
 * Declares the settings screen's view-model contract as an abstract class, leaving the behaviour
 * to subclasses. User actions enter as Event values through the SealedViewModel base. The screen
 * reads its state from the Observable streams declared below: one VisibilityState for the layout
 * and one stream per setting control.
 */
package com.alvavia.usurvey.ui.settings

import android.content.Context
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import com.alvavia.usurvey.model.ui.theme.Daynight
import com.alvavia.usurvey.ui.view.Visibility
import com.alvavia.usurvey.ui.view.forms.SpinnerModel
import com.alvavia.usurvey.utility.DistanceUnitSystem
import io.reactivex.Observable

abstract class SettingsFragmentModel : SealedViewModel<SettingsFragmentModel.Event, Any>() {

    /**
     * User actions from the settings screen. Each carries the value picked or toggled, except
     * ShareSupportInfoClicked, which carries nothing.
     */
    sealed class Event {
        class DaynightSelected(val dayNight: Daynight) : Event()
        class DistanceUnitSystemSelected(val unitSystem: DistanceUnitSystem) : Event()
        class ChannelsChartAxisLabels2GhzFrequencies(val enabled: Boolean) : Event()
        class ChannelsChartAxisLabels5GhzFrequencies(val enabled: Boolean) : Event()
        class PortraitOrientationLockEnabled(val enabled: Boolean) : Event()
        class ForceEnglishLanguageChecked(val enabled: Boolean) : Event()
        class ShareSupportInfoClicked : Event()
    }


    /**
     * One Visibility per screen region, so a single emission sets the loading indicator, content
     * and every section and row together.
     */
    data class VisibilityState(
            val loadingProgress: Visibility,
            val content: Visibility,
            val sectionGeneral: Visibility,
            val theme: Visibility,
            val distanceUnitSystem: Visibility,
            val sectionChannels: Visibility,
            val frequencyChannelSwitch: Visibility,
            val sectionDiscovery: Visibility,
            val discoveryKeepScreenOn: Visibility,
            val sectionSpeedtest: Visibility,
            val speedtestKeepScreenOn: Visibility,
            val sectionDebug: Visibility,
            val createSupportFile: Visibility,
            val screenOrientation: Visibility
    )

    abstract fun visibilitState(): Observable<VisibilityState>
    abstract fun dayNightMode(context: Context): Observable<SpinnerModel<Daynight>>
    abstract fun distanceUnitSystem(context: Context): Observable<SpinnerModel<DistanceUnitSystem>>
    /**
     * The Boolean spinners for the 2 GHz and 5 GHz axis labels pair with the matching Event
     * toggles.
     */
    abstract fun channelChartAxisLabels2Ghz(context: Context): Observable<SpinnerModel<Boolean>>
    abstract fun channelChartAxisLabels5Ghz(context: Context): Observable<SpinnerModel<Boolean>>
    abstract fun screenOrientationEnabled(context: Context): Observable<Boolean>
    /**
     * Unlike the spinner streams, this stream and visibilitState take no Context.
     */
    abstract fun forceEnglishLocalization(): Observable<Boolean>
}
