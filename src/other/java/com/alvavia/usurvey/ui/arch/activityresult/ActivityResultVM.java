/*
 * Links activity results coming from the view with launch requests coming from the launcher.
 * onViewModelCreated starts two subscriptions. In the first, each ProcessResult request from the
 * view becomes a ResultProcessor.ProcessRequest with the same codes and data, and the processor's
 * Completable is run. In the second, the launches that ActivityResultLauncher.observeLaunches
 * emits go through a flowable delegate registered for the RESUMED state. Each launch is mapped by
 * ActivityResultVM$ResultMapper to a StartForResult and sent to the view as an event.
 */
package com.alvavia.usurvey.ui.arch.activityresult;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.FlowableDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.FlowableMode;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.ViewModelDelegates;
import com.alvavia.usurvey.ui.arch.activity.ActivityResult$VM;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ActivityResultVM extends ActivityResult$VM {
	/**
	 * The launcher's Flowable is supplied through this delegate, keyed by the property reference
	 * at delegates[0].
	 */
	private final FlowableDelegate startForResultRequests;
	static final KProperty[] delegates;
	private final ResultProcessor resultProcessor;
	private final ActivityResultLauncher resultLauncher;

	static {
		// property reference handed to the start-for-result delegate
		PropertyReference1Impl requestsProperty = new PropertyReference1Impl(ActivityResultVM.class, "startFoResultRequestsWhenResumed", "getStartFoResultRequestsWhenResumed()Lio/reactivex/Flowable;", 0);
		Reflection.property1(requestsProperty);
		delegates = new KProperty[]{requestsProperty};
	}

	private final Flowable<ActivityResultLauncher.LaunchResult> getStartForResultRequests() {
		return (Flowable) this.startForResultRequests.getValue(this, delegates[0]);
	}

	private final void observeProcessRequests() {
		// View requests are observed on this view model's scheduler.
		Observable requests = SealedViewModel.observeViewRequests(this, this.getScheduler()).u0(ActivityResult$VM.ProcessResult.class);
		Intrinsics.e(requests, "observeViewRequests(sche…   .ofType(T::class.java)");
		Completable processing = requests.a0(new Function<ActivityResult$VM.ProcessResult, CompletableSource>() {
			@Override
			public final CompletableSource apply(ActivityResult$VM.ProcessResult it) {
				Intrinsics.f(it, "it");
				// The data intent is passed on as is and may be null.
				return ActivityResultVM.this.resultProcessor.process(new ResultProcessor.ProcessRequest(it.getRequestCode(), it.getResultCode(), it.getData()));
			}
		});
		Intrinsics.e(processing, "observeViewRequest<Activ…          )\n            }");
		// Nothing is processed until onViewModelCreated calls this method.
		this.subscribeCompletableUntilCleared(processing);
	}

	private final void observeStartForResultResults() {
		Flowable<ActivityResultLauncher.LaunchResult> requests = this.getStartForResultRequests();
		Completable launching = requests.D0(ActivityResultVM$ResultMapper.MAPPER).m0(new Function<ActivityResult$VM.StartForResult, CompletableSource>() {
			@Override
			public final CompletableSource apply(ActivityResult$VM.StartForResult it) {
				Intrinsics.f(it, "it");
				// Each launch reaches the view as a StartForResult event.
				return ActivityResultVM.this.eventCompletable(it);
			}
		});
		Intrinsics.e(launching, "startFoResultRequestsWhe…ewAsync(it)\n            }");
		this.subscribeCompletableUntilCleared(launching);
	}

	@Override
	public void onViewModelCreated() {
		this.observeProcessRequests();
		this.observeStartForResultResults();
	}

	public ActivityResultVM(ResultProcessor resultProcessor, ActivityResultLauncher resultLauncher) {
		super();
		Intrinsics.f(resultProcessor, "resultProcessor");
		Intrinsics.f(resultLauncher, "resultLauncher");
		this.resultProcessor = resultProcessor;
		this.resultLauncher = resultLauncher;
		// The function delays observeLaunches until the delegate asks for the stream; the delegate
		// is registered for RESUMED with FlowableMode.NONE.
		this.startForResultRequests = ViewModelDelegates.flowable(this, Lifecycle.State.RESUMED, FlowableMode.NONE, null, new Function0<Flowable<ActivityResultLauncher.LaunchResult>>() {
			@Override
			public final Flowable<ActivityResultLauncher.LaunchResult> invoke() {
				return ActivityResultVM.this.resultLauncher.observeLaunches();
			}
		}, 4, null);
	}
}
