/*
 * Acts as the home screen's model. It turns view requests into section state, analytics reports
 * and routing events, and builds the drawer's version label. onViewModelCreated must run first to
 * wire three handlers, and each handler reads its own stream of view requests. Section changes
 * flow into a BehaviorSubject that section() exposes. Menu clicks are reported to analytics and
 * then routed, while a report-issue click also gathers a support footer and the current session to
 * open an email composer.
 */
package com.alvavia.usurvey.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import com.alvavia.lib.utils.nullability.NullableValue
import com.alvavia.lib.utils.resources.getColorCompat
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.session.SessionManager
import com.alvavia.usurvey.model.support.SupportManager
import com.alvavia.usurvey.ui.arch.routing.ActivityRouter
import com.alvavia.usurvey.ui.arch.routing.StartEmailComposer
import com.alvavia.usurvey.ui.arch.routing.StartPrivacyPolicyInBrowserEvent
import com.alvavia.usurvey.ui.arch.routing.StartSettingsActivityEvent
import com.alvavia.usurvey.ui.arch.routing.StartUbntAppsInBrowserEvent
import com.alvavia.usurvey.ui.arch.routing.StartWifimanPlaystore
import com.alvavia.usurvey.utility.UnitSpannable
import com.alvavia.usurvey.utility.analytics.Analytics
import com.alvavia.usurvey.utility.analytics.AnalyticsEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

/**
 * The class keeps a Context in a field, and this suppresses lint's warning about that.
 */
@SuppressLint("StaticFieldLeak")
class HomeActivityModelImpl(
    val context: Context,
    val router: ActivityRouter,
    val analytics: Analytics,
    val supportManager: SupportManager,
    val sessionManager: SessionManager
) : HomeActivityModel() {

    /**
     * Holds the current section. Because it starts with HomeSection.default, a section()
     * subscriber gets LIST at once, before any SectionChangedEvent arrives.
     */
    private val sectionSubject: BehaviorSubject<HomeSection> = BehaviorSubject.createDefault(HomeSection.default)

    /**
     * Each handler filters its own view-request stream by event type. A ReportIssueClicked is
     * therefore seen by both the menu-click handler, which only reports it, and the feedback
     * handler, which opens the email.
     */
    override fun onViewModelCreated() {
        handleSectionChanges()
        handleNavigationMenuClicks()
        handleNavigationMenuFeedbackClick()
    }

    /**
     * Subscribers receive the latest section from the subject immediately. A repeated event with
     * the same section is dropped, so selecting the current tab again emits nothing.
     */
    override fun section(): Observable<HomeSection> {
        return sectionSubject.distinctUntilChanged()
    }

    override fun appVersionText(): Observable<CharSequence> {
        // Builds one styled label, with the app name as the value and the formatted version as the
        // unit, separated by a space. Strings are read only on subscription, and the Observable
        // emits that single item and completes; the map only widens Spannable to CharSequence.
        return Single.create<Spannable> { em ->
            // the first parameter of UnitSpannable.new keeps its default value
            em.onSuccess(
                UnitSpannable.new(
                    value = context.getString(R.string.app_name),
                    unit = context.getString(R.string.home_navigation_version_format).format("1.5.2"),
                    spaceBetween = true,
                    valueAppearance = R.style.TextAppearance_Wifiman_Navigation_Title,
                    unitAppearance = R.style.TextAppearance_Wifiman_Navigation_Title2,
                    color = context.getColorCompat(R.color.default_text_primary_inverse)
                )
            )
        }
            .map { it as CharSequence }
            .toObservable()
    }

    /**
     * Pushes each SectionChangedEvent's section into sectionSubject, which is what section() reads
     * from.
     */
    private fun handleSectionChanges() {
        observe(
            observeViewRequests<HomeActivityModel.Event>(getScheduler())
                .ofType(HomeActivityModel.Event.SectionChangedEvent::class.java)
                .doOnNext { event -> sectionSubject.onNext(event.section) }
        )
    }

    private fun handleNavigationMenuClicks() {
        observe(
            observeViewRequests<HomeActivityModel.Event>(getScheduler())
                .ofType<HomeActivityModel.Event.NavigationMenu>(HomeActivityModel.Event.NavigationMenu::class.java)
                .flatMapCompletable { event ->
                    val reportCompletable = when (event) {
                        is HomeActivityModel.Event.NavigationMenu.OpenSettingsClicked -> analytics.reportEvent(
                            AnalyticsEvent.HomeNavigationMenuAction.Settings()
                        )
                        is HomeActivityModel.Event.NavigationMenu.ReportIssueClicked -> analytics.reportEvent(
                            AnalyticsEvent.HomeNavigationMenuAction.Feedback()
                        )
                        is HomeActivityModel.Event.NavigationMenu.RateAppClicked -> analytics.reportEvent(
                            AnalyticsEvent.HomeNavigationMenuAction.RateApp()
                        )
                        is HomeActivityModel.Event.NavigationMenu.PrivacyPolicyClicked -> analytics.reportEvent(
                            AnalyticsEvent.HomeNavigationMenuAction.PrivacyPolicy()
                        )
                        is HomeActivityModel.Event.NavigationMenu.UbntAppsClicked -> analytics.reportEvent(
                            AnalyticsEvent.HomeNavigationMenuAction.UbntApps()
                        )
                    }

                    // andThen starts routing only after the report completes, and a failed report
                    // skips routing and passes its error down the stream. ReportIssueClicked falls
                    // to else because handleNavigationMenuFeedbackClick opens its email.
                    reportCompletable
                        .andThen(
                            when (event) {
                                is HomeActivityModel.Event.NavigationMenu.OpenSettingsClicked -> router.postRouterEvent(
                                    StartSettingsActivityEvent()
                                )
                                is HomeActivityModel.Event.NavigationMenu.RateAppClicked -> router.postRouterEvent(
                                    StartWifimanPlaystore()
                                )
                                is HomeActivityModel.Event.NavigationMenu.PrivacyPolicyClicked -> router.postRouterEvent(
                                    StartPrivacyPolicyInBrowserEvent()
                                )
                                is HomeActivityModel.Event.NavigationMenu.UbntAppsClicked -> router.postRouterEvent(
                                    StartUbntAppsInBrowserEvent()
                                )
                                else -> Completable.complete()
                            }
                        )
                }
        )
    }

    private fun handleNavigationMenuFeedbackClick() {
        observe(
            observeViewRequests<HomeActivityModel.Event>(getScheduler())
                .ofType<HomeActivityModel.Event.NavigationMenu.ReportIssueClicked>(HomeActivityModel.Event.NavigationMenu.ReportIssueClicked::class.java)
                .flatMapSingle {
                    // A footer failure is logged and replaced by an empty NullableValue, so the
                    // email still opens, with a null message.
                    val emailFooter = supportManager.generateBasicSupportEmailFooter(context)
                        .doOnError { Timber.e(it) }
                        .map { NullableValue(it) }
                        .onErrorResumeNext(Single.just(NullableValue<String>(null)))
                    // Takes only the current session; if the session stream completes without one,
                    // firstOrError signals an error instead.
                    val session = sessionManager.session().firstOrError()
                    Singles.zip(emailFooter, session)
                }
                .flatMapCompletable {
                    // The zipped pair is (footer, session): the session id fills the subject
                    // format, and the footer, possibly null, becomes the message body.
                    router.postRouterEvent(StartEmailComposer(
                        address = "app-feedback@support.example",
                        subject = context.getString(R.string.feedback_email_subject).format(it.second.id),
                        message = it.first.value
                    ))
                }
        )
    }

}
