/*
 * Defines the home screen view model: it takes Event values for section changes and navigation
 * drawer clicks, and exposes the current section and the app version text as RxJava streams for
 * the UI to observe.
 */
package com.alvavia.usurvey.ui.home

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import io.reactivex.Observable

abstract class HomeActivityModel : SealedViewModel<HomeActivityModel.Event, Any>() {

    sealed class Event {
        data class SectionChangedEvent(val section: HomeSection) : Event()

        sealed class NavigationMenu : Event() {
            class OpenSettingsClicked : NavigationMenu()
            class ReportIssueClicked : NavigationMenu()
            class RateAppClicked : NavigationMenu()
            class PrivacyPolicyClicked : NavigationMenu()
            class UbntAppsClicked : NavigationMenu()
        }
    }

    abstract fun section(): Observable<HomeSection>

    abstract fun appVersionText(): Observable<CharSequence>

}
