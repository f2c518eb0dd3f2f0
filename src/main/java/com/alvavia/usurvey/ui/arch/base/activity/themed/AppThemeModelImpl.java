package com.alvavia.usurvey.ui.arch.base.activity.themed;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.ObservableStreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.StreamDelegates;
import com.alvavia.usurvey.logic.app.theme.ThemeManager;
import com.alvavia.usurvey.ui.arch.theme.AppTheme;
import com.alvavia.usurvey.ui.arch.theme.AppThemeModel;

import io.reactivex.Completable;
import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Sends theme events to the view: Created while the lifecycle is CREATED, and Reset through a
 * delegate tied to RESUMED.
 */
public final class AppThemeModelImpl extends AppThemeModel {

    // Property references handed to the stream delegates when reading their values
    static final KProperty[] DELEGATED_PROPERTIES;

    static {
        // One slot per delegated stream; index 0 must stay the activityRestartStream entry read by
        // getActivityRestartStream.
        KProperty[] properties = new KProperty[1];
        // The name and the getter signature must match getActivityRestartStream, or the delegate
        // gets a property that matches no member.
        PropertyReference1Impl property = new PropertyReference1Impl(AppThemeModelImpl.class, "activityRestartStream",
                "getActivityRestartStream()Lio/reactivex/Observable;", 0);
        Reflection.property1(property);
        properties[0] = property;
        DELEGATED_PROPERTIES = properties;
    }

    private final ThemeManager themeManager;

    private final Completable lifecycleThemeStream;
    private final ObservableStreamDelegate activityRestartStream;

    public AppThemeModelImpl(ThemeManager themeManager) {
        this.themeManager = themeManager;

        // Only the CREATED state observes the current theme and sends ThemeEvent.Created; every
        // other state maps to Completable.h() instead.
        this.lifecycleThemeStream = lifecycleState().u1(it -> it == Lifecycle.State.CREATED
                ? themeManager.observeCurrentTheme().Q().e1(1L).m0(theme -> sendEvent(new ThemeEvent.Created()))
                : Completable.h()
        );

        // The stream is built lazily by the lambda, with the delegate tied to RESUMED; theme
        // values passing through send ThemeEvent.Reset.
        this.activityRestartStream = StreamDelegates.observableStream(this, Lifecycle.State.RESUMED, null, null, () -> themeManager.observeCurrentTheme().Q().e1(1L)
                .m0(it -> sendEvent(new ThemeEvent.Reset()))
                .Q(), 6, null
        );
    }

    private void bindStreams() {
        SealedViewModel.subscribeCompletableUntilCleared(this, lifecycleThemeStream, null, 1, null);
        SealedViewModel.subscribeObservableUntilCleared(this, getActivityRestartStream(), null, 1, null);
    }

    @Override
    public void releaseResources() {
        bindStreams();
    }

    @Override
    public AppTheme getTheme() {
        // getCurrentTheme is called only after isThemeSelected returns true; otherwise the view
        // gets AppTheme.DEFAULT.
        return themeManager.isThemeSelected() ? themeManager.getCurrentTheme() : AppTheme.DEFAULT;
    }

    public final ThemeManager getThemeManager() {
        return this.themeManager;
    }

    private Observable<Unit> getActivityRestartStream() {
        return activityRestartStream.getValue(this, DELEGATED_PROPERTIES[0]);
    }
}
