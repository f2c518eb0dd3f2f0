/*
 * Supplies, each time invoke() runs, a ViewModelParams pairing a ViewModelOwner.Fragment around
 * the held fragment with that fragment's arguments; WifiChannels.ChannelsFragment builds one with
 * itself for its view-model delegate.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.channels;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner;
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChannelsViewModelFactory extends Lambda<ViewModelParams> implements Function0<ViewModelParams> {
    final Fragment fragment;

    @Override
    public final ViewModelParams invoke() {
        ViewModelOwner.Fragment builder = new ViewModelOwner.Fragment(this.fragment);
        Bundle bundle = this.fragment.getArguments();
        // A fragment created without arguments gets Bundle.EMPTY instead, so the result never
        // carries a null bundle.
        if (bundle == null) {
            bundle = Bundle.EMPTY;
        }
        Intrinsics.checkNotNullExpressionValue(bundle, "arguments ?: Bundle.EMPTY");
        return new ViewModelParams(builder, bundle);
    }

    public ChannelsViewModelFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
