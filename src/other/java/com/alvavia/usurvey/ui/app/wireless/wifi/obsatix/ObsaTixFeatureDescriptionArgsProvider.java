/*
 * Pairs a fragment with its arguments using the lib.arch delegate types, wrapping the fragment in
 * ViewModelOwner.FromFragment. Arguments are read when invoke runs, not when the provider is
 * constructed, so later setArguments calls are still seen.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lib.arch.viewmodel.android.delegate.ViewModelOwner;
import lib.arch.viewmodel.android.delegate.ViewModelParams;

// Supplies the fragment as owner together with its arguments to the view model delegate
public final class ObsaTixFeatureDescriptionArgsProvider extends Lambda<ViewModelParams> implements Function0<ViewModelParams> {
    final Fragment fragment;

    @Override public final ViewModelParams invoke() {
        final ViewModelOwner.FromFragment owner = new ViewModelOwner.FromFragment(fragment);
        Bundle arguments = fragment.getArguments();
        // Missing arguments are replaced by Bundle.EMPTY, so ViewModelParams is never handed a
        // null bundle.
        if (arguments == null) {
            arguments = Bundle.EMPTY;
        }
        Intrinsics.e(arguments, "arguments ?: Bundle.EMPTY");
        return new ViewModelParams(owner, arguments);
    }
    public ObsaTixFeatureDescriptionArgsProvider(final Fragment fragment) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no parameters, matching
        // Function0.
        super(0);
        this.fragment = fragment;
    }
}
