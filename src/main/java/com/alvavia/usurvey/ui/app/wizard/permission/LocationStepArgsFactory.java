/*
 * Each invocation builds the parameters for the location step's view model: the fragment wrapped
 * as the owner, plus its arguments.
 */
package com.alvavia.usurvey.ui.app.wizard.permission;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner;
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the view model owner together with the fragment's arguments, or an empty bundle.
public final class LocationStepArgsFactory extends Lambda<ViewModelParams> implements Function0<ViewModelParams> {

    final Fragment fragment;

    public LocationStepArgsFactory(Fragment fragment) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelParams invoke() {
        Fragment fragment = this.fragment;
        ViewModelOwner.Fragment localArgsBuilder = new ViewModelOwner.Fragment(fragment);
        Bundle arguments = fragment.getArguments();
        // A fragment without arguments yields null here, so Bundle.EMPTY is passed and
        // ViewModelParams always gets a bundle.
        if (arguments == null) {
            arguments = Bundle.EMPTY;
        }
        return new ViewModelParams(localArgsBuilder, arguments);
    }
}
