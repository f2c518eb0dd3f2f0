/*
 * Supplies the view-model arguments for a fragment. Each call creates a new ArgsHolder from an
 * ArgsSource.Builder over the fragment and its current arguments bundle. The bundle is read at
 * call time, not at construction.
 */
package com.alvavia.usurvey.ui.app.speedtest.test.result;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import shared.android.arch.lifecycle.viewmodel.ArgsHolder;
import shared.android.arch.lifecycle.viewmodel.ArgsSource;

// Builds the view-model arguments from the fragment and its arguments bundle.
public final class FragmentArgsProvider extends Lambda<ArgsHolder> implements Function0<ArgsHolder> {
    final Fragment fragment;

    public FragmentArgsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override 
    public final ArgsHolder invoke() {
        ArgsSource.Builder builder = new ArgsSource.Builder(this.fragment);
        Bundle arguments = this.fragment.getArguments();
        // A fragment with no arguments gets Bundle.EMPTY, so the holder never receives a null
        // bundle.
        if (arguments == null) {
            arguments = Bundle.EMPTY;
        }
        Intrinsics.checkNotNullExpressionValue(arguments, "arguments ?: Bundle.EMPTY");
        return new ArgsHolder(builder, arguments);
    }
}
