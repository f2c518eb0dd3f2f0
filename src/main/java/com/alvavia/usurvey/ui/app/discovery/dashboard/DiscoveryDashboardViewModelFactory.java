package com.alvavia.usurvey.ui.app.discovery.dashboard;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import g.f.e.a.b.g_2;
import g.f.e.a.b.h_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DiscoveryDashboardViewModelFactory extends Lambda<h_2> implements Function0<h_2> {
    final Fragment fragment;

    public DiscoveryDashboardViewModelFactory(Fragment fragment) {
        // Arity 0 passed to Lambda matches the no-argument invoke of Function0.
        super(0);
        this.fragment = fragment;
    }

    // Builds the view model parameters from the fragment and its arguments, falling back to an empty bundle.
    @Override
    public final h_2 invoke() {
        final g_2.b vmComponentBuilder = new g_2.b(fragment);
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            // Bundle.EMPTY is shared by all callers, so the parameters must be treated as
            // read-only when no arguments were set.
            arguments = Bundle.EMPTY;
        }
        return new h_2(vmComponentBuilder, arguments);
    }
}
