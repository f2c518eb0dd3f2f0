/*
 * Turns the settings stream into window events. The constructor builds two pipelines, and each one
 * reads SettingsManager.getObserveSettings(), turns each value into a ScreenOrientation through a
 * mapper, and ends by sending a Created WindowEvent through eventCompletable. One pipeline is
 * chosen per lifecycle state, and a lifecycle stream delegate holds the other. onViewModelCreated
 * subscribes both, while window state and visibility are read straight from UiStateManager.
 */
package com.alvavia.usurvey.ui.arch.window;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.LifecycleStreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.LifecycleStreamDelegates;
import com.alvavia.usurvey.core.settings.SettingsManager;
import com.alvavia.usurvey.core.ui.state.UiStateManager;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AppWindowModelImpl extends AppWindowModel {
    /**
     * Holds the single property reference that activityRestartHolder.getValue takes as its key.
     * The static block fills it when the class loads, before any instance can read it.
     */
    static final KProperty<?>[] delegatedProperties;

    static {
        KProperty<?>[] properties = new KProperty<?>[1];
        // Names activityRestartStream with the JVM signature of getActivityRestartStream, and
        // Reflection.property1 registers it before it is stored.
        PropertyReference1Impl reference = new PropertyReference1Impl(AppWindowModelImpl.class, "activityRestartStream",
                "getActivityRestartStream()Lio/reactivex/Observable;", 0);
        Reflection.property1(reference);
        properties[0] = reference;
        delegatedProperties = properties;
    }

    private final UiStateManager uiStateManager;
    private final SettingsManager settings;

    private final Completable lifecycleAction;

    private final LifecycleStreamDelegate<Observable<Unit>> activityRestartHolder;

    /**
     * Builds the stream that sends a Created event when the window setting changes.
     */
    private final class ObservedSettings implements Function0<Observable<Unit>> {
        @Override
        public final Observable<Unit> invoke() {
            // Follows the same chain as the CREATED branch in the constructor but uses
            // SettingsStateMapper, and each value that reaches m0 yields a dispatchEvent
            // Completable.
            Observable<Unit> stream = getSettings().getObserveSettings()
                    .D0(SettingsStateMapper.INSTANCE)
                    .Q()
                    .e1(1L)
                    .m0(new Function<ScreenOrientation, CompletableSource>() {
                        @Override
                        public final CompletableSource apply(ScreenOrientation it) {
                            return dispatchEvent(new WindowEvent.Created());
                        }
                    })
                    .toObservable();
            return stream;
        }
    }

    private Observable<Unit> getActivityRestartStream() {
        // Reads the stream through the delegate, keyed by delegatedProperties[0]; the delegate was
        // given ObservedSettings as its factory.
        return activityRestartHolder.getValue(this, delegatedProperties[0]);
    }

    /**
     * Runs from onViewModelCreated, after the constructor has assigned both fields, so neither
     * pipeline is null when it is handed over.
     */
    private final void subscribeStreams() {
        // Auto subscription handling
        SealedViewModel.subscribeCompletable(this, this.lifecycleAction, null, 1, null);

        SealedViewModel.subscribeObservable(this, getActivityRestartStream(), null, 1, null);
    }

    /**
     * Every window event in this class goes through here, and each emission builds a new Created
     * instance.
     */
    private final Completable dispatchEvent(WindowEvent event) {
        return eventCompletable(event);
    }

    @Override
    public void onViewModelCreated() {
        subscribeStreams();
    }

    public AppWindowModelImpl(UiStateManager uiStateManager, SettingsManager settings) {
        this.uiStateManager = uiStateManager;
        this.settings = settings;

        // Maps each lifecycle state to a Completable: only CREATED starts the settings pipeline
        // through UiStateMapper, and any other state takes the Completable.h() branch.
        Completable action = lifecycleState()
                .u1(new Function<Lifecycle.State, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(Lifecycle.State it) {
                        return it == Lifecycle.State.CREATED ? getSettings().getObserveSettings()
                                .D0(UiStateMapper.INSTANCE)
                                .Q()
                                .e1(1L)
                                .m0(new Function<ScreenOrientation, CompletableSource>() {
                                    @Override
                                    public final CompletableSource apply(ScreenOrientation it) {
                                        return dispatchEvent(new WindowEvent.Created());
                                    }
                                }) : Completable.h();

                    }
                });
        lifecycleAction = action;

        // The delegate receives Lifecycle.State.RESUMED and an ObservedSettings factory, so the
        // restart stream is not built by this constructor itself.
        activityRestartHolder = LifecycleStreamDelegates.lifecycleStream(this, Lifecycle.State.RESUMED, null, null,
                new ObservedSettings(), 6, null);
    }

    @Override
    public ScreenOrientation getWindowState() {
        // Window state and visibility come from UiStateManager, not from the settings pipelines.
        return uiStateManager.getScreenOrientation();
    }

    @Override
    public Observable<Boolean> getVisibleStream() {
        return uiStateManager.getVisibleStream();
    }

    public final SettingsManager getSettings() {
        return settings;
    }
}
