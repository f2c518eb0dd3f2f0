package com.alvavia.usurvey.ui.app.wizard.permission;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import g.f.e.a.b.g_2;
import g.f.e.a.b.h_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the view model owner together with the fragment's arguments, or an empty bundle.
public final class LocationStepArgsFactory extends Lambda<h_2> implements Function0<h_2> {

    final Fragment fragment;

    /**
     * Arity 0, matching Function0.
     */
    public LocationStepArgsFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final h_2 invoke() {
        Fragment fragment = this.fragment;
        g_2.b localArgsBuilder = new g_2.b(fragment);
        // Read on each invoke rather than at construction, so arguments set after the field
        // initializer still count.
        Bundle arguments = fragment.W();
        if (arguments == null) {
            // Shared and unmodifiable, so receivers must only read it.
            arguments = Bundle.EMPTY;
        }
        return new h_2(localArgsBuilder, arguments);
    }
}
