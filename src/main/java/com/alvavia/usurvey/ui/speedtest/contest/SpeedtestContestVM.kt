package com.alvavia.usurvey.ui.speedtest.contest

import androidx.lifecycle.Lifecycle
import com.alvavia.lib.unimvvm2.viewmodel.cache.CachePolicy
import com.alvavia.lib.unimvvm2.viewmodel.cache.cachedFlow
import com.alvavia.usurvey.R
import com.alvavia.usurvey.common.Result
import com.alvavia.usurvey.logic.account.sso.SsoService
import com.alvavia.usurvey.logic.ip.PublicIpService
import com.alvavia.usurvey.logic.promo.contest.ContestManager
import com.alvavia.usurvey.view.text.Text
import com.alvavia.usurvey.view.widget.button.ConnectionState
import com.alvavia.usurvey.ui.app.speedtest.contest.SpeedtestContest
import com.alvavia.usurvey.ui.app.speedtest.contest.SpeedtestContest.Request.Close
import com.alvavia.usurvey.ui.app.speedtest.contest.SpeedtestContest.Request.InputAction
import com.alvavia.usurvey.ui.app.speedtest.contest.SpeedtestContest.Request.Open
import com.alvavia.usurvey.ui.app.speedtest.contest.SpeedtestContest.Request.Retry
import com.alvavia.usurvey.ui.app.speedtest.contest.SpeedtestContest.Request.Submit
import com.alvavia.usurvey.ui.arch.routing.Route.Dismiss
import com.alvavia.usurvey.ui.arch.routing.Route.ExternalUrlRoute
import com.alvavia.usurvey.ui.arch.routing.Route.Message
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.speedtest.a2a.App2AppDiscoveryPopupManager
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Flowables
import java.util.Locale

class SpeedtestContestVM(
    private val publicIPService: PublicIpService,
    private val viewRouter: ViewRouter,
    private val sso: SsoService,
    private val contestManager: ContestManager,
    private val app2AppSpeedtestUiManager: App2AppDiscoveryPopupManager
) : SpeedtestContest.VM() {

    /**
     * Labels are literal display strings with the currency symbol included; they are not
     * localized.
     */
    enum class Prize(val label: String) {
        USD("$1000"),
        EUR("€850")
    }

    private val defaultPrize = Prize.USD

    /**
     * These start with values so that combineLatest in submitButtonState can emit at once, with
     * the button disabled until the form is filled.
     */
    private val username = BehaviorProcessor.createDefault("")
    private val password = BehaviorProcessor.createDefault("")
    private val termsAccepted = BehaviorProcessor.createDefault(false)
    private val submitting = BehaviorProcessor.createDefault(false)
    private val formErrorSubject = BehaviorProcessor.createDefault<Text>(Text.Hidden)

    /**
     * Only the first status decides the prize, and the result is cached permanently, so a later
     * public IP change never switches the prize.
     */
    private val prizeType by cachedFlow(Lifecycle.State.STARTED, CachePolicy.CACHE_PERMANENT) {
        publicIPService.status
                .take(1)
                .map {
                    // Upper-casing with Locale.US keeps matching against the code lists
                    // independent of the device locale. A failed lookup or a missing code falls
                    // back to the default prize.
                    val countryCode = if (it is Result.Success) it.data?.countryCode?.toUpperCase(Locale.US) else null
                    when {
                        countryCode == null -> defaultPrize
                        countryCode in euCountryCodes -> Prize.EUR
                        // Listed explicitly even though it matches the default; any code outside
                        // both lists also gets the default.
                        countryCode in usCountryCodes -> Prize.USD
                        else -> defaultPrize
                    }
                }
                // the default prize is shown until the country is known
                .startWith(defaultPrize)
                .distinctUntilChanged()
    }

    private val titleText = Flowable.just<Text>(Text.Resource(R.string.contest_title))
    private val subtitle by cachedFlow(Lifecycle.State.STARTED, CachePolicy.CACHE_PERMANENT) {
        prizeType
                .map(PrizeTitleMapper)
                .distinctUntilChanged()
    }
    private val prize by cachedFlow(Lifecycle.State.STARTED, CachePolicy.CACHE_PERMANENT) {
        prizeType
                .map(PrizeLabelMapper)
                .distinctUntilChanged()
    }

    private val formTitleText = Flowable.just<Text>(Text.Resource(R.string.contest_form_title))
    private val signUpSubtitleText = Flowable.just<Text>(Text.ContextText("title", provider = SignUpSubtitleProvider))
    private val formError by cachedFlow(Lifecycle.State.STARTED, CachePolicy.CACHE_PERMANENT) {
        formErrorSubject
                .distinctUntilChanged()
    }

    private val submitButtonState by cachedFlow(Lifecycle.State.STARTED, CachePolicy.CACHE_PERMANENT) {
        // Argument order must match SubmitStateCombiner: username, password, terms accepted,
        // submitting.
        Flowable.combineLatest(username, password, termsAccepted, submitting, SubmitStateCombiner())
                .distinctUntilChanged()
    }

    override fun observeLoading(): Flowable<Text> = formError

    override fun observeError(): Flowable<Text> = signUpSubtitleText

    override fun observeProgress(): Flowable<Text> = formTitleText

    override fun observeResults(): Flowable<Text> = prize

    override fun observeConnection(): Flowable<ConnectionState> = submitButtonState

    override fun observeNavigation(): Flowable<Text> = subtitle

    override fun observeEvents(): Flowable<Text> = titleText

    override fun releaseResources() {
        observeInputRequests()
        observeSignUpRequests()
        observeLearnMoreRequests()
        observeSubmitRequests()
        observeTermsRequests()
        bindForceHiddenPopup()
    }

    /**
     * Keeps the app-to-app popup hidden only while the lifecycle is at least STARTED.
     */
    private val forceHiddenApp2AppSpeedtestPopupWhenStarted by cachedFlow(Lifecycle.State.STARTED) {
        app2AppSpeedtestUiManager.hiddenPopupWhenStarted().toFlowable<Unit>()
    }

    private fun bindForceHiddenPopup() {
        forceHiddenApp2AppSpeedtestPopupWhenStarted.keepSubscribed()
    }

    private fun observeInputRequests() {
        observeViewRequest<InputAction>()
                .flatMapCompletable { request ->
                    Completable.create {
                        // Updates are applied synchronously and the Completable completes at once,
                        // so no input request is ever held back behind another.
                        when (request) {
                            is InputAction.UsernameChanged -> username.onNext(request.value)
                            is InputAction.PasswordChanged -> password.onNext(request.value)
                            is InputAction.TermsAgreed -> termsAccepted.onNext(request.agreed)
                        }
                        // Completes right after the side effect so the rethrown SSO error follows
                        // it.
                        it.onComplete()
                    }
                }
                .subscribeUntilCleared()
    }

    private fun observeLearnMoreRequests() {
        observeViewRequest<Submit>()
                .flatMapCompletable {
                    viewRouter.open(ExternalUrlRoute("https://community.example/contest/app"))
                }
                .subscribeUntilCleared()
    }

    private fun observeSignUpRequests() {
        observeViewRequest<Open>()
                .flatMapCompletable {
                    viewRouter.open(ExternalUrlRoute("https://account.example/register"))
                }
                .subscribeUntilCleared()
    }

    private fun observeSubmitRequests() {
        observeViewRequest<Close>()
                .flatMapCompletable {
                    submit()
                }
                .subscribeUntilCleared()
    }

    private fun observeTermsRequests() {
        observeViewRequest<Retry>()
                .flatMapCompletable {
                    viewRouter.open(ExternalUrlRoute("https://community.example/contest/app/terms"))
                }
                .subscribeUntilCleared()
    }

    //region Helpers

    private fun submit(): Completable {
        // firstOrError reads the current field values once, so typing after submit does not
        // trigger another authentication.
        return Flowables.combineLatest(username, password)
                .firstOrError()
                .flatMap { (username, password) ->
                    sso.authenticate(SsoService.Credentials(username, password))
                            .onErrorResumeNext { ssoError ->
                                (
                                        when (ssoError) {
                                            is SsoService.Failure.InvalidCredentialsException -> Completable.create {
                                                // Invalid credentials are shown in the form and the
                                                // error is then rethrown. This skips the contest
                                                // submission and the success route, and the outer
                                                // handler swallows it so no second message appears.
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
                .andThen(viewRouter.open(Message(Text.Resource(R.string.contest_success_message))))
                .andThen(viewRouter.open(Dismiss))

                .onErrorResumeNext { error ->
                    when (error) {
                        is SsoService.Failure.InvalidCredentialsException -> Completable.complete()
                        else -> viewRouter.open(Message(Text.Literal(error.message ?: "")))
                    }
                }

                .doOnSubscribe { submitting.onNext(true) }
                .doFinally { submitting.onNext(false) }
    }

    //endregion

    private val euCountryCodes = listOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE",
            "EL", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT",
            "RO", "SK", "SI", "ES", "SE"
    )
    private val usCountryCodes = listOf("US")
}
