/*
 * Turns changes of the app's current locale into actions for the activity, depending on its
 * lifecycle state. Two streams watch LocaleManager.observeCurrentLocale, drop repeated values and
 * skip the first one, and raise one action for each change. While the state is CREATED, a change
 * raises a recreate-in-background action. Through the lifecycle stream delegate registered for
 * RESUMED, a change raises an immediate-restart action. Both streams are built in the constructor
 * and subscribed only in onViewModelCreated.
 */
package com.alvavia.usurvey.ui.arch.base.activity.localized;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.streams.LifecycleObservableStreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType;
import com.alvavia.usurvey.ui.arch.locale.AppLocale;
import com.alvavia.usurvey.ui.arch.locale.AppLocalizationModel;
import com.alvavia.usurvey.ui.arch.locale.LocaleManager;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AppLocalizationModelImpl extends AppLocalizationModel {
	/**
	 * Built in the constructor but idle until bindLifecycle subscribes to it.
	 */
	private final Completable lifecycleStream;
	private final LifecycleObservableStreamDelegate<Unit> activityRestartStream;
	private final LocaleManager localeManager;

	private final Observable<Unit> getActivityRestartStream() {
		// The delegate is keyed by the property reference at delegates[0].
		return this.activityRestartStream.getValue(this, delegates[0]);
	}

	private final void bindLifecycle() {
		// Both subscriptions start here, after the view model is created; no locale change is
		// turned into an action before this runs.
		SealedViewModel.observeCompletableDefault(this, this.lifecycleStream, null, 1, null);
		SealedViewModel.observeObservableDefault(this, this.getActivityRestartStream(), null, 1, null);
	}

	@Override
	public void onViewModelCreated() {
		this.bindLifecycle();
	}

	public final LocaleManager getLocaleManager() {
		return this.localeManager;
	}

	public AppLocalizationModelImpl(LocaleManager localeManager) {
		super();
		Intrinsics.checkNotNullParameter(localeManager, "localeManager");
		this.localeManager = localeManager;
		// in the CREATED state the current locale is turned into a locale change event
		Completable lifecycleChanges = this.lifecycleState().switchMapCompletable(new Function<Lifecycle.State, CompletableSource>() {
			@Override
			public final CompletableSource apply(Lifecycle.State it) {
				CompletableSource source;
				// switchMapCompletable drops the previous inner stream on every state change, so
				// locale changes are watched only while the state is CREATED; any other state maps
				// to an already completed source.
				if (it == Lifecycle.State.CREATED) {
					// The first distinct value is not treated as a change: for emissions en, en,
					// de, distinctUntilChanged gives en, de and skip(1) leaves only de, so one
					// action is raised.
					source = AppLocalizationModelImpl.this.getLocaleManager().observeCurrentLocale().distinctUntilChanged().skip(1L).flatMapCompletable(new Function<AppLocale, CompletableSource>() {
						@Override
						public final CompletableSource apply(AppLocale it) {
							return AppLocalizationModelImpl.this.eventCompletable(new AppLocalizationModel.Action.RecreateActivityInBackgroundToChangeLocale());
						}
					});
				} else {
					source = Completable.complete();
				}

				return source;
			}
		});
		this.lifecycleStream = lifecycleChanges;
		// Registered with the RESUMED state; each locale update here asks for an immediate restart, whereas
		// the CREATED-state stream asks for a recreation in the background.
		this.activityRestartStream = new LifecycleObservableStreamDelegate<Unit>(this, Lifecycle.State.RESUMED, StreamCacheType.NONE, null, new Function0<Observable<Unit>>() {
			@Override
			public final Observable<Unit> invoke() {
				// Same filtering as the CREATED stream; converting the Completable gives an
				// Observable that emits no items, only completion or an error.
				Observable<Unit> restarts = AppLocalizationModelImpl.this.getLocaleManager().observeCurrentLocale().distinctUntilChanged().skip(1L).flatMapCompletable(new Function<AppLocale, CompletableSource>() {
					@Override
					public final CompletableSource apply(AppLocale it) {
						return AppLocalizationModelImpl.this.eventCompletable(new AppLocalizationModel.Action.RestartActivityImmediatellyToChangeLocale());
					}
				}).toObservable();
				return restarts;
			}
		});
	}

	/**
	 * Holds the activityRestartStream reference at index 0, the key used by
	 * getActivityRestartStream.
	 */
	static final KProperty[] delegates;

	static {
		// property reference handed to the activity restart delegate
		PropertyReference1Impl restartStreamProperty = new PropertyReference1Impl(AppLocalizationModelImpl.class, "activityRestartStream", "getActivityRestartStream()Lio/reactivex/Observable;", 0);
		Reflection.property1(restartStreamProperty);
		delegates = new KProperty[]{restartStreamProperty};
	}
}
