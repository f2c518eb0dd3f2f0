/*
 * Turns the wizard state published by AppWizardManager into the screen the wizard UI shows, and
 * into a single ContinueToApp event once no wizard is needed. The constructor reads the first
 * state synchronously for getCurrentScreen. It then wraps three lifecycle-aware streams: a Boolean
 * finished stream, the screen stream built through toScreen, and the speedtest manager's forced
 * popup hiding. onViewModelCreated starts the finished handler and the popup subscription.
 * toScreen is the one mapping shared by the initial value and the live screen stream.
 */
package com.alvavia.usurvey.ui.wizard;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.streams.LifecycleFlowableStreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.streams.LifecycleObservableStreamDelegateKt;
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType;
import com.alvavia.usurvey.ui.app.wizard.AppWizard;
import com.alvavia.usurvey.ui.speedtest.a2a.App2AppSpeedtestDiscoveryUIManager;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.reactivestreams.Publisher;

public final class AppWizardVM extends AppWizard.VM {
    public AppWizardVM(
            AppWizardManager wizardManager,
            App2AppSpeedtestDiscoveryUIManager app2AppSpeedtestUiManager
    ) {
        super();
        this.wizardManager = wizardManager;
        this.app2AppSpeedtestUiManager = app2AppSpeedtestUiManager;
        // blockingGet blocks the constructing thread until getState emits once. If that stream
        // completes empty, firstOrError makes this throw NoSuchElementException and construction
        // fails.
        Object value = wizardManager.getState().firstOrError().blockingGet();
        // An Unnecessary first state stores null here, so getCurrentScreen can return null.
        this.initialScreen = toScreen((AppWizardManager.State) value);
        Lifecycle.State state = Lifecycle.State.STARTED;
        StreamCacheType cacheMode = StreamCacheType.CACHE_WHILE_SUBSCRIBED;
        // Each delegate gets a Function0 source that it calls to obtain the upstream Flowable.
        // Those sources read the manager fields, which are assigned above.
        this.finishedFlow = LifecycleObservableStreamDelegateKt.lifecycleAwareFlowable(this, state, cacheMode, null, new FinishedFlowSource());
        this.forceHiddenPopupFlow = LifecycleObservableStreamDelegateKt.lifecycleAwareFlowable(this, state, StreamCacheType.NONE, null, new App2AppSpeedtestFlowSource());
        this.screenFlow = LifecycleObservableStreamDelegateKt.lifecycleAwareFlowable(this, state, cacheMode, null, new ScreenFlowSource());
    }

    private final LifecycleFlowableStreamDelegate<Boolean> finishedFlow;

    private Flowable<Boolean> getFinished() {
        // Index 0 of PROPERTIES pairs with this delegate. Index 1 is the popup getter and index 2
        // the screen getter.
        return this.finishedFlow.getValue(this, PROPERTIES[0]);
    }

    private final LifecycleFlowableStreamDelegate<Unit> forceHiddenPopupFlow;

    private Flowable<Unit> getForceHiddenApp2AppSpeedtestPopupWhenStarted() {
        return this.forceHiddenPopupFlow.getValue(this, PROPERTIES[1]);
    }

    private final LifecycleFlowableStreamDelegate<AppWizard.Screen> screenFlow;

    @Override // AppWizard.VM
    public AppWizard.Screen getCurrentScreen() {
        // Returns the value captured at construction. Later state changes reach the view only
        // through getScreen.
        return this.initialScreen;
    }

    @Override // AppWizard.VM
    public boolean backPressed() {
        return false;
    }

    @Override // AppWizard.VM
    public Flowable<AppWizard.Screen> getScreen() {
        return this.screenFlow.getValue(this, PROPERTIES[2]);
    }

    @Override // AppWizard.VM
    public void onViewModelCreated() {
        // Both subscriptions start here, after the constructor has built the delegates they read.
        handleFinished();
        subscribeApp2AppSpeedtest();
    }

    private final AppWizardManager wizardManager;

    private final App2AppSpeedtestDiscoveryUIManager app2AppSpeedtestUiManager;

    private final AppWizard.Screen initialScreen;

    // no screen is shown while the wizard is unnecessary
    private final AppWizard.Screen toScreen(AppWizardManager.State wizardState) {
        if (wizardState instanceof AppWizardManager.State.Unnecessary) {
            return null;
        } else if (wizardState instanceof AppWizardManager.State.Required) {

            // Example: Required with SPEED_TEST_APP_TO_APP maps to SPEED_TEST_LOCAL. A screen
            // value with no case reaches default and throws.
            switch (((AppWizardManager.State.Required) wizardState).getScreen()) {
                case PERMISSIONS:
                    return AppWizard.Screen.PERMISSION;
                case SPEED_TEST_APP_TO_APP:
                    return AppWizard.Screen.SPEED_TEST_LOCAL;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            // A state that is neither Unnecessary nor Required throws.
            throw new NoWhenBranchMatchedException();
        }
    }

    private final void subscribeApp2AppSpeedtest() {
        // The popup stream is subscribed only for its effect; its Unit values are discarded.
        SealedViewModel.subscribeObservableUntilClearedDefault(this, getForceHiddenApp2AppSpeedtestPopupWhenStarted(), null, 1, null);
    }

    public final void handleFinished() {
        // Example: states Required(PERMISSIONS) then Unnecessary give false then true. The filter
        // drops false, firstOrError takes the true, and ContinueToApp is sent once. If the stream
        // ends before any true, firstOrError fails with NoSuchElementException.
        Completable subscribeCompletableUntilCleared = getFinished()
                .filter(TrueValuePredicate.INSTANCE)
                .firstOrError()
                .flatMapCompletable(new Function<Boolean, CompletableSource>() {
                    @Override // Function
            public final CompletableSource apply(Boolean bool) {
                        return eventCompletable(new AppWizard.Event.ContinueToApp());
                    }
                });
        subscribeCompletableUntilCleared(subscribeCompletableUntilCleared);
    }

    /**
     * Emits one Boolean per manager state, true only for Unnecessary, so repeated Required states
     * emit repeated false values.
     */
    private final class FinishedFlowSource extends Lambda<Flowable<Boolean>> implements Function0<Flowable<Boolean>> {
        FinishedFlowSource() {
            super(0);
        }

        @Override // Function0
        public final Flowable<Boolean> invoke() {
            Flowable<Boolean> finished = wizardManager.getState()
                    .map(UnnecessaryStateFilter.INSTANCE);
            return finished;
        }
    }

    private final class App2AppSpeedtestFlowSource extends Lambda<Flowable<Unit>> implements Function0<Flowable<Unit>> {
        App2AppSpeedtestFlowSource() {
            super(0);
        }

        @Override // Function0
        public final Flowable<Unit> invoke() {
            return app2AppSpeedtestUiManager.forceHiddenDiscoveryPopup().toFlowable();
        }
    }

    private final class ScreenFlowSource extends Lambda<Flowable<AppWizard.Screen>> implements Function0<Flowable<AppWizard.Screen>> {
        ScreenFlowSource() {
            super(0);
        }

        @Override // Function0
        public final Flowable<AppWizard.Screen> invoke() {
            // switchMap drops the previous inner stream on each new state. For example,
            // Required with PERMISSIONS emits PERMISSION, while Unnecessary emits nothing for
            // that state.
            return wizardManager.getState().switchMap(
                    new Function<AppWizardManager.State, Publisher<? extends AppWizard.Screen>>() {
            @Override
            public final Publisher<? extends AppWizard.Screen> apply(AppWizardManager.State wizardState) {
                // Because this reuses toScreen, an unmapped Required screen throws inside
                // switchMap and errors the screen stream.
                AppWizard.Screen mapStateToScreen = toScreen(wizardState);
                if (mapStateToScreen != null) {
                    return Flowable.just(mapStateToScreen);
                }
                return Flowable.empty();
            }
                }
            );
        }
    }

    // property references handed to the flow delegates
    static final KProperty[] PROPERTIES;

    static {
        // The slot order must match the indexes the three getters pass to their delegates.
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl finishedRef = new PropertyReference1Impl(AppWizardVM.class, "finished", "getFinished()Lio/reactivex/Flowable;", 0);
        Reflection.property1(finishedRef);
        properties[0] = finishedRef;
        PropertyReference1Impl forceHiddenRef = new PropertyReference1Impl(AppWizardVM.class, "forceHiddenApp2AppSpeedtestPopupWhenStarted",
                "getForceHiddenApp2AppSpeedtestPopupWhenStarted()Lio/reactivex/Flowable;", 0);
        Reflection.property1(forceHiddenRef);
        properties[1] = forceHiddenRef;
        PropertyReference1Impl screenRef = new PropertyReference1Impl(AppWizardVM.class, "screen", "getScreen()Lio/reactivex/Flowable;", 0);
        Reflection.property1(screenRef);
        properties[2] = screenRef;
        PROPERTIES = properties;
    }

}
