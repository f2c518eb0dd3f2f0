/*
 * Runs the splash screen's startup sequence as Rx streams tied to the view model's lifecycle. On
 * the first resume it sends the view a StartSplashAnimation event. A trigger becomes true when the
 * view reports the animation finished, or when the lifecycle leaves RESUMED after reaching it.
 * Session initialisation starts at the first STARTED state. Once the trigger is true and setup is
 * FINISHED, the wizard state decides whether the view gets LaunchApp.Wizard or LaunchApp.Home.
 * onViewModelCreated subscribes all of these chains.
 */
package com.alvavia.usurvey.ui.splash;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.streams.LifecycleFlowableStreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.streams.LifecycleObservableStreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.streams.LifecycleObservableStreamDelegateKt;
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType;
import com.alvavia.usurvey.R;
import com.alvavia.usurvey.config.FlavorConfig;
import com.alvavia.usurvey.model.session.SessionManager;
import com.alvavia.usurvey.ui.wizard.AppWizardManager;
import com.jakewharton.rx.ReplayingShareKt;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.Flowables;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.reactivestreams.Publisher;

public final class SplashVM extends Splash.VM {
    // Property references handed to the lifecycle delegates
    static final KProperty[] delegatedProperties;
    private final SessionManager updateManager;
    private final AppWizardManager wizardManager;
    /**
     * Built for RESUMED with no caching from UnitObservableSupplier's single-Unit Observable, and
     * read through getViewResumedStream.
     */
    private final LifecycleObservableStreamDelegate<Unit> viewResumedStream = LifecycleObservableStreamDelegateKt.lifecycleAwareObservable(this, Lifecycle.State.RESUMED, StreamCacheType.NONE, null, UnitObservableSupplier.INSTANCE);
    private final Flowable<Boolean> resumedStream;
    private final Flowable<Boolean> viewRequestStream;
    private final Flowable<Boolean> mergedTriggerStream;
    private final Flowable<SessionManager.SetupState> updateFinishedStream;
    /**
     * Wraps the ActionFlowableSupplier chain for RESUMED with no caching, and is read through
     * getContinueToAppActionStream.
     */
    private final LifecycleFlowableStreamDelegate<Unit> continueToAppAction;

    static {
        // The array order matters: getViewResumedStream reads index 0 and
        // getContinueToAppActionStream reads index 1.
        PropertyReference1Impl viewResumedReference = new PropertyReference1Impl(SplashVM.class, "viewResumedStream", "getViewResumedStream()Lio/reactivex/Observable;", 0);
        Reflection.property1(viewResumedReference);
        PropertyReference1Impl continueActionReference = new PropertyReference1Impl(SplashVM.class, "continueToAppActionStream", "getContinueToAppActionStream()Lio/reactivex/Flowable;", 0);
        Reflection.property1(continueActionReference);
        delegatedProperties = new KProperty[]{viewResumedReference, continueActionReference};
    }

    public SplashVM(SessionManager updateManager, AppWizardManager wizardManager) {
        super();
        this.updateManager = updateManager;
        this.wizardManager = wizardManager;

        // Emits a single true once the lifecycle, after first reaching RESUMED, is next seen below
        // it, for example RESUMED then STARTED on pause. Each take(1) ends its stage after one
        // value.
        Flowable<Boolean> resumed = lifecycleState()
                .filter(IsResumedPredicate.INSTANCE)
                .take(1L)
                .flatMap(new Function<Lifecycle.State, Publisher<? extends Lifecycle.State>>() {
                    @Override
                    public final Publisher<? extends Lifecycle.State> apply(Lifecycle.State it) {
                        // Subscribes to lifecycle states again, so the second filter only judges
                        // states seen after the first resume.
                        return SplashVM.this.lifecycleState();
                    }
                })
                .filter(IsNotResumedPredicate.INSTANCE)
                .take(1L)
                .map(LifecycleToTrueMapper.INSTANCE);
        this.resumedStream = resumed;
        // Each SplashAnimationFinished request from the view becomes true; LATEST keeps only the
        // newest request if the consumer lags.
        Flowable<Boolean> requested = SealedViewModel.requestsOn(this, getScheduler()).ofType(Splash.Request.SplashAnimationFinished.class).toFlowable(BackpressureStrategy.LATEST).map(ViewRequestToTrueMapper.INSTANCE);
        this.viewRequestStream = requested;

        // The leading false lets combineLatest pair a setup state with the trigger before either
        // source fires, and the filter then rejects that pair until a true arrives.
        Flowable<Boolean> merged = Flowable.merge(this.resumedStream, this.viewRequestStream).startWith(Boolean.FALSE);
        // replayingShare shares one upstream subscription among subscribers and replays the last
        // value to late ones, so the continue chain sees the current trigger.
        this.mergedTriggerStream = ReplayingShareKt.replayingShare(merged);

        // Waits for the first STARTED or RESUMED state, then switches to the session
        // initialisation stream; take(1) makes only one such switch per upstream subscription.
        Flowable<SessionManager.SetupState> updateStates = lifecycleState().filter(IsStartedPredicate.INSTANCE).take(1L).flatMap(new Function<Lifecycle.State, Publisher<? extends SessionManager.SetupState>>() {
            @Override
            public final Publisher<? extends SessionManager.SetupState> apply(Lifecycle.State it) {
                return SplashVM.this.updateManager.getInitializeSession().toFlowable(BackpressureStrategy.LATEST);
            }
        });
        // Shared the same way, so subscribers active together use one initialisation stream and a
        // late subscriber gets the latest setup state.
        this.updateFinishedStream = ReplayingShareKt.replayingShare(updateStates);

        // Once triggered and the update state is FINISHED, dispatches where the app continues
        final class ActionFlowableSupplier extends Lambda<Flowable<Unit>> implements Function0<Flowable<Unit>> {
            ActionFlowableSupplier() {
                super(0);
            }

            @Override
            public final Flowable<Unit> invoke() {
                // Example: the pair (false, FINISHED) is dropped, and when the trigger turns true,
                // (true, FINISHED) passes. firstOrError keeps that first match, or errors if the
                // combined stream completes without one.
                Flowable<Unit> flowable = Flowables.INSTANCE.combineLatest(SplashVM.this.mergedTriggerStream, SplashVM.this.updateFinishedStream)
                        .filter(UpdateFinishedPredicate.INSTANCE)
                        .firstOrError()
                        .flatMap(new Function<Pair<Boolean, ? extends SessionManager.SetupState>, SingleSource<? extends Boolean>>() {
                            @Override
                            public final SingleSource<? extends Boolean> apply(Pair<Boolean, ? extends SessionManager.SetupState> it) {
                                // The wizard state reduces to whether it is Required.
                                // WizardRequiredMapper turns that into LaunchApp.Wizard or LaunchApp.Home.
                                return SplashVM.this.wizardManager.getState().map(IsWizardStatePredicate.INSTANCE).firstOrError();
                            }
                        })
                        .map(WizardRequiredMapper.INSTANCE)
                        .flatMapCompletable(new Function<Splash.Event.LaunchApp, CompletableSource>() {
                            @Override
                            public final CompletableSource apply(final Splash.Event.LaunchApp event) {
                                Completable completable = Completable.create(new CompletableOnSubscribe() {
                                    @Override
                                    public final void subscribe(CompletableEmitter emitter) {
                                        // The event is dispatched when the completable is
                                        // subscribed, and then it completes, so toFlowable emits
                                        // no items and completes after that one dispatch.
                                        SplashVM.this.dispatchToView(event);
                                        emitter.onComplete();
                                    }
                                });
                                return completable;
                            }
                        })
                        .toFlowable();
                return flowable;
            }
        }
        this.continueToAppAction = LifecycleObservableStreamDelegateKt.lifecycleAwareFlowable(this, Lifecycle.State.RESUMED, StreamCacheType.NONE, null, new ActionFlowableSupplier());
    }

    private final void observeViewResumed() {
        // Only the first view-resumed Unit becomes a StartSplashAnimation event, which is
        // dispatched to the view before the completable finishes.
        subscribeCompletableUntilCleared(getViewResumedStream().take(1L).map(ViewResumedToEventMapper.INSTANCE).flatMapCompletable(new Function<Splash.Event.StartSplashAnimation, CompletableSource>() {
            @Override
            public final CompletableSource apply(final Splash.Event.StartSplashAnimation event) {
                Completable completable = Completable.create(new CompletableOnSubscribe() {
                    @Override
                    public final void subscribe(CompletableEmitter emitter) {
                        SplashVM.this.dispatchToView(event);
                        emitter.onComplete();
                    }
                });
                return completable;
            }
        }));
    }

    private final void dispatchWizardRequired() {
        // Subscribes to the shared trigger stream, so its upstream stays connected alongside the
        // continue chain's own subscription.
        SealedViewModel.subscribeObservableUntilClearedDefault(this, this.mergedTriggerStream, null, 1, null);
    }

    private final void dispatchUpdateFinished() {
        // Does the same for the shared setup-state stream, which keeps session initialisation
        // flowing through that one shared subscription.
        SealedViewModel.subscribeObservableUntilClearedDefault(this, this.updateFinishedStream, null, 1, null);
    }

    private final void dispatchContinueAction() {
        // Subscribing here runs the launch decision and sends LaunchApp to the view.
        SealedViewModel.subscribeObservableUntilClearedDefault(this, getContinueToAppActionStream(), null, 1, null);
    }

    @Override
    public int getLogoIcon() {
        return R.drawable.ic_ubnt_logo;
    }

    @Override
    public void onViewModelCreated() {
        // The animation start is subscribed first, then the two shared streams, then the continue
        // chain that combines them.
        observeViewResumed();
        dispatchWizardRequired();
        dispatchUpdateFinished();
        dispatchContinueAction();
    }

    private final Observable<Unit> getViewResumedStream() {
        return this.viewResumedStream.getValue(this, delegatedProperties[0]);
    }

    public final Flowable<Unit> getContinueToAppActionStream() {
        return this.continueToAppAction.getValue(this, delegatedProperties[1]);
    }

    @Override
    public int getSplashIcon() {
        // The flavor flag selects the pumpkin splash drawable; otherwise the coloured default is
        // used.
        return FlavorConfig.INSTANCE.isPumpkinSplashEnabled() ? R.drawable.ic_pumpkin_splash : R.drawable.ic_wifiman_colored;
    }
}
