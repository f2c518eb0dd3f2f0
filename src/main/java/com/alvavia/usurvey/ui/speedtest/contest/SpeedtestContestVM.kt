/*
 * Drives the speed test contest screen. It picks a prize from the public IP country, exposes
 * title, prize, form and button streams, and turns view requests into state changes, browser
 * routes and a sign-in submission. Form input is written into BehaviorProcessors, which feed both
 * the submit button state and the submit flow. onViewModelCreated wires the request handlers and
 * keeps the app-to-app discovery popup forced hidden. Submitting signs in through the SSO service,
 * sends the result to the contest manager, then shows a success toast and closes the screen; bad
 * credentials show as an inline form error, and other failures show as a toast.
 */
package com.alvavia.usurvey.ui.speedtest.contest

import androidx.lifecycle.Lifecycle
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareFlowable
import com.alvavia.usurvey.R
import com.alvavia.usurvey.datamodel.ApiDataState
import com.alvavia.usurvey.model.jaltator.sso.JaltatorSSO
import com.alvavia.usurvey.model.publicip.PublicIP
import com.alvavia.usurvey.model.speedtest.contest.SpeedtestContest as Contest
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.app.speedtest.contest.SpeedtestContest
import com.alvavia.usurvey.ui.app.speedtest.contest.SpeedtestContest.Request.SubmitClicked
import com.alvavia.usurvey.ui.app.speedtest.contest.SpeedtestContest.Request.FormChange
import com.alvavia.usurvey.ui.app.speedtest.contest.SpeedtestContest.Request.SignUpClicked
import com.alvavia.usurvey.ui.app.speedtest.contest.SpeedtestContest.Request.TermsClicked
import com.alvavia.usurvey.ui.app.speedtest.contest.SpeedtestContest.Request.LearmMoreClicked
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting.Event.CloseActivity as Dismiss
import com.alvavia.usurvey.ui.arch.routing.ViewRouting.Event.OpenBrowser as ExternalUrlRoute
import com.alvavia.usurvey.ui.arch.routing.ViewRouting.Event.Toast as Message
import com.alvavia.usurvey.ui.speedtest.a2a.App2AppSpeedtestDiscoveryUIManager
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Flowables
import java.util.Locale

class SpeedtestContestVM(
    private val publicIPService: PublicIP.Service,
    private val viewRouter: ViewRouter,
    private val sso: JaltatorSSO,
    private val contestManager: Contest.Manager,
    private val app2AppSpeedtestUiManager: App2AppSpeedtestDiscoveryUIManager
) : SpeedtestContest.VM() {

    enum class Prize(val label: String) {
        USD("$1000"),
        EUR("€850")
    }

    /**
     * Used while the country is still unknown, and when the lookup is not Available, has no code,
     * or the code is in neither list.
     */
    private val defaultPrize = Prize.USD

    /**
     * Each processor is seeded with a value so that combineLatest emits at once, and so that
     * firstOrError in submit() always finds a username and password.
     */
    private val username = BehaviorProcessor.createDefault("")
    private val password = BehaviorProcessor.createDefault("")
    private val termsAccepted = BehaviorProcessor.createDefault(false)
    /**
     * Set in doOnSubscribe and cleared in doFinally, so the button leaves its loading state
     * whether the submit succeeds, fails or is disposed.
     */
    private val submitting = BehaviorProcessor.createDefault(false)
    /**
     * Starts hidden; only an invalid-credentials sign-in failure sets it.
     */
    private val formErrorSubject = BehaviorProcessor.createDefault<Text>(Text.Hidden)

    /**
     * Reads only the first status because of take(1), emits the default first and then the
     * resolved prize, and distinctUntilChanged drops the repeat. For example, Available with code
     * "fr" becomes "FR", which is in the EU list, so the stream emits USD then EUR. A code that is
     * neither EU nor US emits USD only.
     */
    private val prizeType by lifecycleAwareFlowable(Lifecycle.State.STARTED, StreamCacheType.CACHE_PERMANENT) {
        publicIPService.status
                .take(1)
                .map {
                    // Uppercasing with Locale.US keeps the match independent of the device
                    // language; any non-Available status or missing code gives null.
                    val countryCode = if (it is ApiDataState.Available) it.data.countryCode?.uppercase(Locale.US) else null
                    when {
                        countryCode == null -> defaultPrize
                        countryCode in euCountryCodes -> Prize.EUR
                        countryCode in usCountryCodes -> Prize.USD
                        else -> defaultPrize
                    }
                }
                // the default prize is shown until the country is known
                .startWith(defaultPrize)
                .distinctUntilChanged()
    }

    override val title = Flowable.just<Text>(Text.Resource(R.string.contest_title))
    /**
     * Follows prizeType, so it emits at most two subtitles: one for the default and one for the
     * resolved prize.
     */
    override val subtitle by lifecycleAwareFlowable(Lifecycle.State.STARTED, StreamCacheType.CACHE_PERMANENT) {
        prizeType
                .map(PrizeTitleMapper)
                .distinctUntilChanged()
    }
    override val prize by lifecycleAwareFlowable(Lifecycle.State.STARTED, StreamCacheType.CACHE_PERMANENT) {
        prizeType
                .map(PrizeLabelMapper)
                .distinctUntilChanged()
    }

    override val formTitle = Flowable.just<Text>(Text.Resource(R.string.contest_form_title))
    /**
     * Built at display time by SignUpSubtitleProvider because its strings and highlight color need
     * a Context.
     */
    override val formSubtitle = Flowable.just<Text>(Text.Factory("title", factory = SignUpSubtitleProvider))
    override val formError by lifecycleAwareFlowable(Lifecycle.State.STARTED, StreamCacheType.CACHE_PERMANENT) {
        formErrorSubject
                .distinctUntilChanged()
    }

    /**
     * Recomputes the button whenever any of the four processors changes; all four have defaults,
     * so a state exists from the start.
     */
    override val submitButtonState by lifecycleAwareFlowable(Lifecycle.State.STARTED, StreamCacheType.CACHE_PERMANENT) {
        Flowable.combineLatest(username, password, termsAccepted, submitting, SubmitStateCombiner())
                .distinctUntilChanged()
    }

    override fun onViewModelCreated() {
        observeInputRequests()
        observeSignUpRequests()
        observeLearnMoreRequests()
        observeSubmitRequests()
        observeTermsRequests()
        bindForceHiddenPopup()
    }

    /**
     * Converts the popup manager's result into a Flowable, typed Unit, so it fits the lifecycle
     * helper.
     */
    private val forceHiddenApp2AppSpeedtestPopupWhenStarted by lifecycleAwareFlowable(Lifecycle.State.STARTED) {
        app2AppSpeedtestUiManager.forceHiddenDiscoveryPopup().toFlowable<Unit>()
    }

    private fun bindForceHiddenPopup() {
        // The empty consumer ignores any values; the subscription is kept only for its effect of
        // forcing the popup hidden.
        forceHiddenApp2AppSpeedtestPopupWhenStarted.keepSubscribed()
    }

    private fun observeInputRequests() {
        observeViewRequest<FormChange>()
                .flatMapCompletable { request ->
                    Completable.create {
                        // Writes the new value into the matching processor, which updates the
                        // button state and what submit() will read.
                        when (request) {
                            is FormChange.Username -> username.onNext(request.value)
                            is FormChange.Password -> password.onNext(request.value)
                            is FormChange.AgreeTerms -> termsAccepted.onNext(request.agreed)
                        }
                        // Completes immediately so that each input request leaves no open inner
                        // Completable in flatMapCompletable.
                        it.onComplete()
                    }
                }
                .subscribeUntilCleared()
    }

    private fun observeLearnMoreRequests() {
        observeViewRequest<LearmMoreClicked>()
                .flatMapCompletable {
                    // Opens the contest information page in the browser through a router event.
                    viewRouter.postRouterEvent(ExternalUrlRoute("https://community.example/contest/app"))
                }
                .subscribeUntilCleared()
    }

    private fun observeSignUpRequests() {
        observeViewRequest<SignUpClicked>()
                .flatMapCompletable {
                    // Opens the account registration page in the browser.
                    viewRouter.postRouterEvent(ExternalUrlRoute("https://account.example/register"))
                }
                .subscribeUntilCleared()
    }

    private fun observeSubmitRequests() {
        observeViewRequest<SubmitClicked>()
                .flatMapCompletable {
                    submit()
                }
                .subscribeUntilCleared()
    }

    private fun observeTermsRequests() {
        observeViewRequest<TermsClicked>()
                .flatMapCompletable {
                    // Opens the contest terms page in the browser.
                    viewRouter.postRouterEvent(ExternalUrlRoute("https://community.example/contest/app/terms"))
                }
                .subscribeUntilCleared()
    }

    //region Helpers

    private inline fun <reified T : SpeedtestContest.Request> observeViewRequest(): Observable<T> =
            viewRequests(scheduler).ofType(T::class.java)

    private fun Completable.subscribeUntilCleared() = subscribeCompletableUntilCleared(this)

    private fun <T> Flowable<T>.keepSubscribed() = subscribeUntilClearedConsumer(this, Consumer { })

    /**
     * Reads the current username and password once, signs in, submits the result with
     * requireResultId(), then posts the success toast and Dismiss in that order. An
     * invalid-credentials error first sets formErrorSubject and is rethrown, and the final
     * onErrorResumeNext swallows it so no toast appears. Any other error ends as a toast of its
     * message, or of an empty string when there is none. The submitting flag wraps the whole
     * chain, error handling included.
     */
    private fun submit(): Completable {
        return Flowables.combineLatest(username, password)
                .firstOrError()
                .flatMap { (username, password) ->
                    sso.authenticate(JaltatorSSO.Credentials(username, password))
                            .onErrorResumeNext { ssoError ->
                                (
                                        when (ssoError) {
                                            is JaltatorSSO.Error.InvalidCredentials -> Completable.create {
                                                // Shown inline instead of as a toast, and the error
                                                // is then passed on as a failure so the contest
                                                // submit is skipped.
                                                formErrorSubject.onNext(Text.Resource(R.string.contest_form_credentials_error))
                                                it.onComplete()
                                            }
                                            else -> Completable.complete()
                                        }
                                        ).andThen(Single.error(ssoError))
                            }
                }
                .flatMapCompletable { ssoAutenticated ->
                    contestManager.submit(requireResultId(), ssoAutenticated)
                }
                .andThen(viewRouter.postRouterEvent(Message(Text.Resource(R.string.contest_success_message))))
                .andThen(viewRouter.postRouterEvent(Dismiss))

                .onErrorResumeNext { error ->
                    when (error) {
                        is JaltatorSSO.Error.InvalidCredentials -> Completable.complete()
                        else -> viewRouter.postRouterEvent(Message(Text.String(error.message ?: "")))
                    }
                }

                .doOnSubscribe { submitting.onNext(true) }
                .doFinally { submitting.onNext(false) }
    }

    //endregion

    private val euCountryCodes = listOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE",
            "EL", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT",
            "RO", "SK", "SI", "ES", "SE"
    )
    /**
     * An explicit US match gives the same USD prize as the default.
     */
    private val usCountryCodes = listOf("US")
}
