/*
 * Backs the legal-and-support settings screen: the constructor builds one LiveData per row, each
 * from a one-item Flowable of fixed text or button models, except the support-info button, which
 * depends on a runtime share check. onViewModelCreated then starts five request pipelines. Each
 * filters viewRequests on the main-thread scheduler for one click type and turns each click into a
 * router event posted through viewRouter. The feedback pipeline also pulls generated support text
 * from supportManager and the current session from sessionManager, and the share pipeline asks
 * supportManager for a file before routing.
 */
package com.alvavia.usurvey.ui.settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.PublisherLiveDataKt;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.usurvey.R;
import com.alvavia.usurvey.model.session.Session;
import com.alvavia.usurvey.model.session.SessionManager;
import com.alvavia.usurvey.model.support.SupportManager;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.view.forms.FormButton;
import com.alvavia.usurvey.ui.app.support.LegalAndSupport;
import com.alvavia.usurvey.ui.app.support.LegalAndSupport.Request;
import com.alvavia.usurvey.ui.arch.routing.ViewRouter;
import com.alvavia.usurvey.ui.arch.routing.ViewRouting;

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

import com.alvavia.lib.utils.rx.nullability.NullableValue;

public final class LegalAndSupportVM extends LegalAndSupport.VM {

    private final SupportManager supportManager;
    private final SessionManager sessionManager;
    private final ViewRouter viewRouter;

    @Override
    public Scheduler getScheduler() {
        return scheduler;
    }

    /**
     * This initializer runs after super() returns, so getScheduler yields null until construction
     * finishes; in this class it is read only by the pipelines started from onViewModelCreated.
     */
    private final Scheduler scheduler = AndroidSchedulers.mainThread();

    private final LiveData<Text> companyName;
    private final LiveData<FormButton.Model> jaltatorAppsButton;
    private final LiveData<Text> legalSectionTitle;
    private final LiveData<FormButton.Model> termsOfServiceButton;
    private final LiveData<FormButton.Model> privacyPolicyButton;
    private final LiveData<Text> supportSectionTitle;
    private final LiveData<FormButton.Model> feedbackButton;
    private final LiveData<FormButton.Model> supportInfoButton;
    private final LiveData<FormButton.Model> appVersionButton;

    @Override
    public void onViewModelCreated() {
        // Each call builds its own pipeline, filtered to one request type, and hands its
        // Completable to subscribeCompletableUntilCleared.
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

        // Every row but the support-info button comes from a one-item Flowable, so its LiveData
        // delivers a single constant value.
        this.companyName = PublisherLiveDataKt.toLiveData(
                Flowable.just((Text)
                        new Text.Resource(R.string.ubnt_company_name, false)));

        this.jaltatorAppsButton = PublisherLiveDataKt.toLiveData(
                Flowable.just((FormButton.Model)
                        new FormButton.Model.Available(new Text.Resource(R.string.settings_jaltator_apps, false),
                                new Text.Resource(R.string.settings_jaltator_apps_subtitle, false),
                                true)));

        this.legalSectionTitle = PublisherLiveDataKt.toLiveData(
                Flowable.just((Text)
                        new Text.Resource(R.string.settings_section_legal, false)));

        this.termsOfServiceButton = PublisherLiveDataKt.toLiveData(
                Flowable.just((FormButton.Model)
                        new FormButton.Model.Available(new Text.Resource(R.string.settings_terms_of_service, false),
                                Text.Hidden.INSTANCE, true)));

        this.privacyPolicyButton = PublisherLiveDataKt.toLiveData(
                Flowable.just((FormButton.Model)
                        new FormButton.Model.Available(new Text.Resource(R.string.settings_privacy_policy, false),
                                Text.Hidden.INSTANCE, true)));

        this.supportSectionTitle = PublisherLiveDataKt.toLiveData(
                Flowable.just((Text)
                        new Text.Resource(R.string.settings_section_support, false)));

        this.feedbackButton = PublisherLiveDataKt.toLiveData(
                Flowable.just((FormButton.Model)
                        new FormButton.Model.Available(new Text.Resource(R.string.settings_section_feedback, false),
                                Text.Hidden.INSTANCE, true)));

        // The share check runs when the LiveData subscribes; true maps to an Available button and
        // false to Hidden, while an exception thrown by the check arrives as an error instead of a
        // button.
        this.supportInfoButton = PublisherLiveDataKt.toLiveData(
                Single.create(new SupportInfoEmitter<Boolean>()).flatMapPublisher(SupportInfoButtonMapper.INSTANCE));

        // The version subtitle is a fixed literal, not read from the build, and unlike the other
        // buttons the last argument here is false.
        this.appVersionButton = PublisherLiveDataKt.toLiveData(
                Flowable.just((FormButton.Model)
                        new FormButton.Model.Available(new Text.Resource(R.string.settings_app_version, false),
                                new Text.String("1.12.8", false),
                                false)));
    }

    /**
     * The apps section title is the company-name text built in the constructor.
     */
    @Override
    public LiveData<Text> getJaltatorSectionTitle() {
        return companyName;
    }

    @Override
    public LiveData<FormButton.Model> getJaltatorAppsButton() {
        return jaltatorAppsButton;
    }

    @Override
    public LiveData<Text> getLegalSectionTitle() {
        return legalSectionTitle;
    }

    @Override
    public LiveData<FormButton.Model> getTermOfUseButton() {
        return termsOfServiceButton;
    }

    @Override
    public LiveData<FormButton.Model> getPrivacyPolicyButton() {
        return privacyPolicyButton;
    }

    @Override
    public LiveData<Text> getSupportSectionTitle() {
        return supportSectionTitle;
    }

    @Override
    public LiveData<FormButton.Model> getFeedbackButton() {
        return feedbackButton;
    }

    @Override
    public LiveData<FormButton.Model> getSupportInfoGeneration() {
        return supportInfoButton;
    }

    @Override
    public LiveData<FormButton.Model> getAppVersionButton() {
        return appVersionButton;
    }

    /**
     * For each FeedbackClicked, it runs support-text generation and takes the current session,
     * waits for both through zip, then posts one EmailComposer event with a fixed recipient, a
     * subject built from the session and a body.
     */
    private void sendFeedbackEmail() {
        Completable requestSubscription = viewRequests(getScheduler())
                .ofType(Request.FeedbackClicked.class)
                .flatMapCompletable((Function<Request.FeedbackClicked, CompletableSource>) it -> {
                    // A failed body generation still opens the e-mail, only without a body
                    Single<NullableValue<String>> emailSingle = this.supportManager.generateSupportInfo()
                            .doOnError(LogErrorConsumer.INSTANCE)
                            .map(WrapNullableMapper.INSTANCE)
                            .onErrorResumeNext(Single.just((NullableValue<String>)
                                    new NullableValue(null)));
                    // firstOrError takes only the first emitted session; if the session stream
                    // completes without a value, this Single fails with NoSuchElementException.
                    Single<Session> sessionSingle = this.sessionManager.session().firstOrError();
                    return Singles.INSTANCE.zip(emailSingle, sessionSingle).flatMapCompletable(
                            (Function<Pair<NullableValue<String>, Session>, CompletableSource>)
                            (Pair<NullableValue<String>, Session> pair) -> {
                                // Despite its name, this holds the generated support text, which
                                // becomes the e-mail body below; the subject comes from
                                // FeedbackSubjectProvider.
                                NullableValue<String> subject = pair.component1();
                                Session session = pair.component2();
                                // The subject is a Text.Factory carrying the session id and a
                                // provider that formats it into the localized template once given
                                // a Context. A null support text yields a hidden body rather than
                                // an empty string.
                                return viewRouter.postRouterEvent(
                                        new ViewRouting.Event.System.EmailComposer(
                                                new Text.String("contact@vendor.example", false),
                                                new Text.Factory(session.getId(), false, new FeedbackSubjectProvider(session)),
                                                (subject.getValue() != null)
                                                        ? new Text.String(subject.getValue(), false)
                                                        : Text.Hidden.INSTANCE));
                            });
                });
        subscribeCompletableUntilCleared(requestSubscription);
    }


    /**
     * Each TermsOfUseClicked posts the fixed TermsOfUse event; repeated clicks each post again,
     * because nothing here debounces them.
     */
    private void openTermsOfService() {
        Completable requestSubscription = viewRequests(getScheduler())
                .ofType(Request.TermsOfUseClicked.class)
                .flatMapCompletable((Function<Request.TermsOfUseClicked, CompletableSource>)
                        (Request.TermsOfUseClicked action) -> viewRouter.postRouterEvent(ViewRouting.Event.TermsOfUse.INSTANCE));
        subscribeCompletableUntilCleared(requestSubscription);
    }


    /**
     * The support file must exist before it can be shared. A creation or share error is logged
     * and then completed, so later requests are still handled.
     */
    private void shareSupportFile() {
        // doOnError must come before onErrorComplete or the logger would never see the error, and
        // it covers failures from both file creation and the router post.
        Completable requestSubscription = viewRequests(getScheduler())
                .ofType(Request.GenerateSupportInfoClicked.class)
                .flatMapCompletable((Function<Request.GenerateSupportInfoClicked, CompletableSource>)
                        (Request.GenerateSupportInfoClicked action) -> supportManager.generateSupportInfoFile()
                                .flatMapCompletable((Function<File, CompletableSource>)
                                        (File supportFile) -> viewRouter.postRouterEvent(new ViewRouting.Event.ShareSupportInfo(supportFile)))
                                .doOnError(LogShareErrorConsumer.INSTANCE)
                                .onErrorComplete());
        subscribeCompletableUntilCleared(requestSubscription);
    }

    /**
     * Same shape as the terms pipeline, posting the fixed PrivacyPolicy event for each click.
     */
    private void openPrivacyPolicy() {
        Completable requestSubscription = viewRequests(getScheduler())
                .ofType(Request.PrivacyPolicyClicked.class)
                .flatMapCompletable((Function<Request.PrivacyPolicyClicked, CompletableSource>)
                        (Request.PrivacyPolicyClicked action) -> viewRouter.postRouterEvent(ViewRouting.Event.PrivacyPolicy.INSTANCE));
        subscribeCompletableUntilCleared(requestSubscription);
    }

    /**
     * Despite the method name, this reacts to JaltatorAppsClicked and posts the UbntApps event.
     */
    private void openLicenses() {
        Completable requestSubscription = viewRequests(getScheduler())
                .ofType(Request.JaltatorAppsClicked.class)
                .flatMapCompletable((Function<Request.JaltatorAppsClicked, CompletableSource>)
                        (Request.JaltatorAppsClicked action) -> viewRouter.postRouterEvent(ViewRouting.Event.UbntApps.INSTANCE));
        subscribeCompletableUntilCleared(requestSubscription);
    }

}
