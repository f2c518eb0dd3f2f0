package com.alvavia.usurvey.ui.app.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner;
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams;

// Builds the view model state from the fragment and its arguments
public final class AppSettingsStateFactory
        extends Lambda<ViewModelParams>
        implements Function0<ViewModelParams> {

    final Fragment fragment;

    public AppSettingsStateFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Called when the view model state is needed. It reads the arguments present at that moment.
     */
    @Override
    public final ViewModelParams invoke() {
        ViewModelOwner.Fragment builder = new ViewModelOwner.Fragment(fragment);
        Bundle bundle = fragment.getArguments();
        // Missing arguments fall back to Bundle.EMPTY, so ViewModelParams never receives a null
        // bundle.
        if (bundle == null) {
            bundle = Bundle.EMPTY;
        }
        Intrinsics.checkNotNullExpressionValue(bundle, "arguments ?: Bundle.EMPTY");
        return new ViewModelParams(builder, bundle);
    }
}
