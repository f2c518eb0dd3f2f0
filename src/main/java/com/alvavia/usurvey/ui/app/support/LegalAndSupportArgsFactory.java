/*
 * Builds the view-model parameters for the legal-and-support fragment. invoke pairs a
 * fragment-scoped owner with the fragment's arguments and falls back to Bundle.EMPTY when none are
 * set, so the parameters never carry a null bundle.
 */
package com.alvavia.usurvey.ui.app.support;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner;
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams;

public final class LegalAndSupportArgsFactory extends Lambda<ViewModelParams>
        implements Function0<ViewModelParams> {
    final Fragment fragment;

    @Override
    public final ViewModelParams invoke() {
        ViewModelOwner.Fragment owner = new ViewModelOwner.Fragment(this.fragment);
        Bundle bundle = this.fragment.getArguments();
        if (bundle == null) {
            bundle = Bundle.EMPTY;
        }
        Intrinsics.checkNotNullExpressionValue(bundle, "arguments ?: Bundle.EMPTY");

        return new ViewModelParams(owner, bundle);
    }

    public LegalAndSupportArgsFactory(Fragment fragment) {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }
}
