package com.alvavia.usurvey.ui.arch.base.activity.themed;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.streams.LifecycleObservableStreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType;
import com.alvavia.usurvey.model.ui.theme.ThemeManager;
import com.alvavia.usurvey.ui.arch.theme.Theme;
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
    private final LifecycleObservableStreamDelegate<Unit> activityRestartStream;

    public AppThemeModelImpl(ThemeManager themeManager) {
        this.themeManager = themeManager;

        // Only the CREATED state observes the current theme and asks for a recreation in the
        // background; every other state maps to Completable.complete() instead.
        this.lifecycleThemeStream = lifecycleState().switchMapCompletable(it -> it == Lifecycle.State.CREATED
                ? themeManager.observeCurrentTheme().distinctUntilChanged().skip(1L).flatMapCompletable(theme -> eventCompletable(new Action.RecreateActivityInBackgroundToChangeTheme()))
                : Completable.complete()
        );

        // The stream is built lazily by the lambda, with the delegate tied to RESUMED; theme
        // changes passing through ask for an immediate restart.
        this.activityRestartStream = new LifecycleObservableStreamDelegate<Unit>(this, Lifecycle.State.RESUMED, StreamCacheType.NONE, null, () -> themeManager.observeCurrentTheme().distinctUntilChanged().skip(1L)
                .flatMapCompletable(it -> eventCompletable(new Action.RestartActivityImmediatellyToChangeTheme()))
                .toObservable()
        );
    }

    private void bindStreams() {
        SealedViewModel.observeCompletableDefault(this, lifecycleThemeStream, null, 1, null);
        SealedViewModel.observeObservableDefault(this, getActivityRestartStream(), null, 1, null);
    }

    @Override
    public void onViewModelCreated() {
        bindStreams();
    }

    @Override
    public Theme getCurrentTheme() {
        // The manager falls back to the default theme when none is stored.
        return themeManager.getTheme();
    }

    public final ThemeManager getThemeManager() {
        return this.themeManager;
    }

    private Observable<Unit> getActivityRestartStream() {
        return activityRestartStream.getValue(this, DELEGATED_PROPERTIES[0]);
    }
}
