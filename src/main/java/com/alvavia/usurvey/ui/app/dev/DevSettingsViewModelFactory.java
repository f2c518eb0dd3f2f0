/*
 * Supplies ViewModelParams on demand: each invoke wraps the held fragment as a
 * ViewModelOwner.Fragment and pairs it with that fragment's current arguments.
 */
package com.alvavia.usurvey.ui.app.dev;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner;
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DevSettingsViewModelFactory extends Lambda<ViewModelParams> implements Function0<ViewModelParams> {

    final Fragment fragment;

    public DevSettingsViewModelFactory(Fragment fragment) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.fragment = fragment;
    }

    // Builds the view model parameters from the fragment and its arguments, falling back to an empty bundle.
    @Override
    public final ViewModelParams invoke() {
        final ViewModelOwner.Fragment vmComponentBuilder = new ViewModelOwner.Fragment(fragment);
        // Read on every invoke, so the latest arguments are used.
        final Bundle arguments = fragment.getArguments();
        return new ViewModelParams(vmComponentBuilder, arguments != null ? arguments : Bundle.EMPTY);
    }
}
