/*
 * Supplies, as a no-argument Kotlin function, the ViewModelParams for a fragment: the fragment
 * wrapped as its owner, paired with its argument bundle. The bundle is read each time invoke runs,
 * not when the factory is built.
 */
package com.alvavia.usurvey.ui.app.dashboard;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner;
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DashboardPresenterFactory extends Lambda<ViewModelParams> implements Function0<ViewModelParams> {
    final Fragment fragment;

    public DashboardPresenterFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelParams invoke() {
        ViewModelOwner.Fragment owner = new ViewModelOwner.Fragment(this.fragment);
        Bundle arguments = this.fragment.getArguments();
        // A fragment created without arguments returns null here, so this falls back to the shared
        // empty bundle; ViewModelParams then never receives null, which the check below would
        // reject.
        if (arguments == null) {
            arguments = Bundle.EMPTY;
        }
        Intrinsics.checkNotNullExpressionValue(arguments, "arguments ?: Bundle.EMPTY");
        return new ViewModelParams(owner, arguments);
    }
}
