package com.alvavia.usurvey.ui.app.wireless;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lib.android.arch.viewmodel.delegate.ViewModelOwner;
import lib.android.arch.viewmodel.delegate.ViewModelParameters;

public final class WirelessHomeArgsFactory extends Lambda<ViewModelParameters>
        implements Function0<ViewModelParameters> {
    final Fragment fragment;

    @Override
    public final ViewModelParameters invoke() {
        ViewModelOwner.FromFragment owner = new ViewModelOwner.FromFragment(this.fragment);
        Bundle bundle = this.fragment.getArguments();
        if (bundle == null) {
            bundle = Bundle.EMPTY;
        }
        Intrinsics.checkNotNullExpressionValue(bundle, "arguments ?: Bundle.EMPTY");

        return new ViewModelParameters(owner, bundle);
    }

    public WirelessHomeArgsFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
