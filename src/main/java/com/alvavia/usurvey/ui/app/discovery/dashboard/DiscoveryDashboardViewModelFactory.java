/*
 * Produces ViewModelParams for the discovery dashboard fragment when invoked, wrapping the
 * fragment as the view model owner and passing its arguments as they are at call time.
 */
package com.alvavia.usurvey.ui.app.discovery.dashboard;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner;
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DiscoveryDashboardViewModelFactory extends Lambda<ViewModelParams> implements Function0<ViewModelParams> {
    final Fragment fragment;

    public DiscoveryDashboardViewModelFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    // Builds the view model parameters from the fragment and its arguments, falling back to an empty bundle.
    @Override
    public final ViewModelParams invoke() {
        final ViewModelOwner.Fragment vmComponentBuilder = new ViewModelOwner.Fragment(fragment);
        Bundle arguments = fragment.getArguments();
        // A fragment created without setArguments returns null here, so Bundle.EMPTY is used
        // instead and ViewModelParams never receives null.
        if (arguments == null) {
            arguments = Bundle.EMPTY;
        }
        return new ViewModelParams(vmComponentBuilder, arguments);
    }
}
