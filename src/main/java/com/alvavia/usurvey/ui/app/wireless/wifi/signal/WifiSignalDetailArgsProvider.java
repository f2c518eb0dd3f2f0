/*
 * Produces the ViewModelParams that the WifiSignalDetailFragment delegate needs. It reads the
 * fragment's arguments only when invoke is called, not when the provider is built, so the bundle
 * present at view model creation is the one used.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.signal;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner;
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams;

// Supplies the fragment as owner together with its arguments to the view model delegate
public final class WifiSignalDetailArgsProvider extends Lambda<ViewModelParams> implements Function0<ViewModelParams> {
    final Fragment fragment;

    @Override public final ViewModelParams invoke() {
        final ViewModelOwner.Fragment owner = new ViewModelOwner.Fragment(fragment);
        Bundle arguments = fragment.getArguments();
        // No arguments yields Bundle.EMPTY instead of null, which keeps the following not-null
        // check from ever throwing.
        if (arguments == null) {
            arguments = Bundle.EMPTY;
        }
        Intrinsics.checkNotNullExpressionValue(arguments, "arguments ?: Bundle.EMPTY");
        return new ViewModelParams(owner, arguments);
    }
    public WifiSignalDetailArgsProvider(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
