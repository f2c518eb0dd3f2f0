/*
 * Supplies the parameters a view model is built with: when invoked, it pairs a fragment-scoped
 * owner with the fragment's argument bundle.
 */
package com.alvavia.usurvey.ui.app.discovery.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner;
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams;

// Builds the view model state from the fragment and its arguments
public final class DetailStateFactory
        extends Lambda<ViewModelParams>
        implements Function0<ViewModelParams> {

    final Fragment fragment;

    public DetailStateFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelParams invoke() {
        ViewModelOwner.Fragment builder = new ViewModelOwner.Fragment(fragment);
        Bundle bundle = fragment.getArguments();
        // Arguments are read each time invoke runs, not in the constructor; a fragment with no
        // arguments gets Bundle.EMPTY, so ViewModelParams never sees a null bundle.
        if (bundle == null) {
            bundle = Bundle.EMPTY;
        }
        Intrinsics.checkNotNullExpressionValue(bundle, "arguments ?: Bundle.EMPTY");
        return new ViewModelParams(builder, bundle);
    }
}
