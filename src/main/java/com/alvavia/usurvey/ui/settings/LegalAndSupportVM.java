package com.alvavia.usurvey.ui.settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.usurvey.R;
import com.alvavia.usurvey.model.session.Session;
import com.alvavia.usurvey.model.session.SessionManager;
import com.alvavia.usurvey.model.support.SupportManager;
import com.alvavia.usurvey.view.text.Text;
import com.alvavia.usurvey.view.widget.form.FormButton;
import com.alvavia.usurvey.ui.app.support.LegalAndSupport;
import com.alvavia.usurvey.ui.app.support.LegalAndSupport.Action;
import com.alvavia.usurvey.ui.arch.routing.Route;
import com.alvavia.usurvey.ui.arch.routing.ViewRouter;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.Singles;

import java.io.File;

import kotlin.Pair;

import shared.lib.common.core.data.value.NullableValue;

/**
 * View model for the legal and support screen. Each label is LiveData over a publisher, and the
 * bridge subscribes only while an observer is active.
 */
public final class LegalAndSupportVM extends LegalAndSupport.VM {

    private final SupportManager supportManager;
    private final SessionManager sessionManager;
    private final ViewRouter viewRouter;

    @Override
    public Scheduler getScheduler() {
        return scheduler;
    }

    /**
     * Field initializers run before the constructor body, so this is set before any request
     * handler reads getScheduler. View requests are observed on the Android main thread.
     */
    private final Scheduler scheduler = AndroidSchedulers.mainThread();

    private final LiveData<Text> companyName;
    private final LiveData<FormButton> jaltatorAppsButton;
    private final LiveData<Text> legalSectionTitle;
    private final LiveData<FormButton> termsOfServiceButton;
    private final LiveData<FormButton> privacyPolicyButton;
    private final LiveData<Text> supportSectionTitle;
    private final LiveData<FormButton> feedbackButton;
    private final LiveData<FormButton> supportInfoButton;
    private final LiveData<FormButton> appVersionButton;

    @Override
    public void releaseResources() {
        openLicenses();
        openTermsOfService();
        openPrivacyPolicy();
        sendFeedbackEmail();
        shareSupportFile();
    }

    public LegalAndSupportVM(SupportManager supportManager, SessionManager sessionManager, ViewRouter viewRouter) {
        super();
        this.supportManager = supportManager;
        this.sessionManager = sessionManager;
        this.viewRouter = viewRouter;

        // Constant labels use Flowable.just, which emits one value and completes, so the LiveData
        // keeps that single value.
        this.companyName = LiveDataReactiveStreams.fromPublisher(
                Flowable.just((Text)
                        new Text.ResourceText(R.string.ubnt_company_name, false, 2, null)));

        this.jaltatorAppsButton = LiveDataReactiveStreams.fromPublisher(
                Flowable.just((FormButton)
                        new FormButton.VolunteerProgramButton(
                                new Text.ResourceText(R.string.settings_jaltator_apps, false, 2, null),
                                new Text.ResourceText(R.string.settings_jaltator_apps_subtitle, false, 2, null),
                                false, 4, null)));

        this.legalSectionTitle = LiveDataReactiveStreams.fromPublisher(
                Flowable.just((Text)
                        new Text.ResourceText(R.string.settings_section_legal, false, 2, null)));

        // Terms, privacy and feedback buttons pass a null subtitle, so they show a title only.
        this.termsOfServiceButton = LiveDataReactiveStreams.fromPublisher(
                Flowable.just((FormButton)
                        new FormButton.VolunteerProgramButton(
                                new Text.ResourceText(R.string.settings_terms_of_service, false, 2, null),
                                null, false, 6, null)));

        this.privacyPolicyButton = LiveDataReactiveStreams.fromPublisher(
                Flowable.just((FormButton)
                        new FormButton.VolunteerProgramButton(
                                new Text.ResourceText(R.string.settings_privacy_policy, false, 2, null),
                                null, false, 6, null)));

        this.supportSectionTitle = LiveDataReactiveStreams.fromPublisher(
                Flowable.just((Text)
                        new Text.ResourceText(R.string.settings_section_support, false, 2, null)));

        this.feedbackButton = LiveDataReactiveStreams.fromPublisher(
                Flowable.just((FormButton)
                        new FormButton.VolunteerProgramButton(
                                new Text.ResourceText(R.string.settings_section_feedback, false, 2, null),
                                null, false, 6, null)));

        // The share-support-info check is lazy. Single.create runs it when the LiveData first gets
        // an active observer, not when the view model is built.
        this.supportInfoButton = LiveDataReactiveStreams.fromPublisher(
                Single.create(new SupportInfoEmitter<>()).flatMapPublisher(SupportInfoButtonMapper.INSTANCE));

        // The version shown is a fixed literal, not read from the installed package at runtime.
        this.appVersionButton = LiveDataReactiveStreams.fromPublisher(
                Flowable.just((FormButton)
                        new FormButton.VolunteerProgramButton(
                                new Text.ResourceText(R.string.settings_app_version, false, 2, null),
                                new Text.Literal("1.12.8", false, 2, null),
                                false)));
    }

    @Override
    public LiveData<Text> getCompanyName() {
        return companyName;
    }

    @Override
    public LiveData<FormButton> getJaltatorAppsButton() {
        return jaltatorAppsButton;
    }

    @Override
    public LiveData<Text> getLegalSectionTitle() {
        return legalSectionTitle;
    }

    @Override
    public LiveData<FormButton> getTermsOfServiceButton() {
        return termsOfServiceButton;
    }

    @Override
    public LiveData<FormButton> getPrivacyPolicyButton() {
        return privacyPolicyButton;
    }

    @Override
    public LiveData<Text> getSupportSectionTitle() {
        return supportSectionTitle;
    }

    @Override
    public LiveData<FormButton> getFeedbackButton() {
        return feedbackButton;
    }

    @Override
    public LiveData<FormButton> getSupportInfoButton() {
        return supportInfoButton;
    }

    @Override
    public LiveData<FormButton> getAppVersionButton() {
        return appVersionButton;
    }

    private void sendFeedbackEmail() {
        // Each matching request starts body generation and a session lookup. Navigation happens
        // only after both have produced a value.
        Completable requestSubscription = SealedViewModel.observeViewRequests(this, getScheduler())
                .ofType(Action.Back.class)
                .a0((Function<Action.Back, CompletableSource>) it -> {
                    // A failed body generation still opens the e-mail, only without a body
                    Single<NullableValue<String>> emailSingle = this.supportManager.generateBody()
                            .doOnError(LogErrorConsumer.INSTANCE)
                            .map(WrapNullableMapper.INSTANCE)
                            .onErrorResumeNext(Single.just((NullableValue<String>)
                                    new NullableValue(null)));
                    // firstOrError takes the current session. If the session stream completes
                    // without emitting, this request fails instead of waiting.
                    Single<Session> sessionSingle = this.sessionManager.session().firstOrError();
                    // zip needs both values. Because body errors were turned into an empty
                    // NullableValue above, only a session failure can stop navigation here.
                    return Singles.INSTANCE.zip(emailSingle, sessionSingle).flatMapCompletable(
                            (Function<Pair<NullableValue<String>, Session>, CompletableSource>)
                            (Pair<NullableValue<String>, Session> pair) -> {
                                // Holds the generated body, or null when generation failed.
                                NullableValue<String> subject = pair.component1();
                                Session session = pair.component2();
                                // The recipient is fixed. The subject is resolved later from a
                                // Context using the session id. A null body becomes Text.Hidden
                                // rather than empty text.
                                return viewRouter.navigate(
                                        new Route.External.Email(
                                                new Text.Literal("contact@vendor.example", false, 2, null),
                                                new Text.ContextText(session.getId(), false, new FeedbackSubjectProvider(session), 2, null),
                                                (subject.getValue() != null)
                                                        ? new Text.Literal(subject.getValue(), false, 2, null)
                                                        : Text.Hidden.INSTANCE,
                                                null, 8, null));
                            });
                });
        subscribeCompletableUntilCleared(requestSubscription);
    }


    private void openTermsOfService() {
        Completable requestSubscription = SealedViewModel.observeViewRequests(this, getScheduler())
                .ofType(Action.OpenTerms.class)
                .a0((Function<Action.OpenTerms, CompletableSource>)
                        (Action.OpenTerms action) -> viewRouter.navigate(Route.TermsOfService.INSTANCE));
        subscribeCompletableUntilCleared(requestSubscription);
    }


    /**
     * The support file must exist before it can be shared. doOnError only logs, so a creation or
     * share error still travels downstream.
     */
    private void shareSupportFile() {
        Completable requestSubscription = SealedViewModel.observeViewRequests(this, getScheduler())
                .ofType(Action.OpenLicenses.class)
                .a0((Function<Action.OpenLicenses, CompletableSource>)
                        (Action.OpenLicenses action) -> supportManager.createSupportFile()
                                .flatMapCompletable((Function<File, CompletableSource>)
                                        (File supportFile) -> viewRouter.navigate(new Route.ShareFile(supportFile, null, 2, null)))
                                .doOnError(LogShareErrorConsumer.INSTANCE));
        subscribeCompletableUntilCleared(requestSubscription);
    }

    private void openPrivacyPolicy() {
        Completable requestSubscription = SealedViewModel.observeViewRequests(this, getScheduler())
                .ofType(Action.OpenPrivacy.class)
                .a0((Function<Action.OpenPrivacy, CompletableSource>)
                        (Action.OpenPrivacy action) -> viewRouter.navigate(Route.PrivacyPolicy.INSTANCE));
        subscribeCompletableUntilCleared(requestSubscription);
    }

    private void openLicenses() {
        Completable requestSubscription = SealedViewModel.observeViewRequests(this, getScheduler())
                .ofType(Action.OpenSupport.class)
                .a0((Function<Action.OpenSupport, CompletableSource>)
                        (Action.OpenSupport action) -> viewRouter.navigate(Route.Licenses.INSTANCE));
        subscribeCompletableUntilCleared(requestSubscription);
    }

}
