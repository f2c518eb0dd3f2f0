/*
 * Converts each LaunchResult from the launcher into a StartForResult event with the same request
 * code and intent; it keeps no state, so ActivityResultVM applies the one shared MAPPER to every
 * launch.
 */
package com.alvavia.usurvey.ui.arch.activityresult;

import com.alvavia.usurvey.ui.arch.activity.ActivityResult$VM;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ActivityResultVM$ResultMapper<T, R> implements Function<ActivityResultLauncher.LaunchResult, ActivityResult$VM.StartForResult> {
	public static final ActivityResultVM$ResultMapper MAPPER = new ActivityResultVM$ResultMapper();

	@Override
	public final ActivityResult$VM.StartForResult apply(ActivityResultLauncher.LaunchResult it) {
		Intrinsics.f(it, "it");
		return new ActivityResult$VM.StartForResult(it.getRequestCode(), it.getIntent());
	}

}
