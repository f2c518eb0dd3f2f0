/*
 * Adds a Bundle of arguments to SealedViewModel and hands out property delegates that read typed
 * values from it. setArgs stores the bundle and then calls the onArgsSet hook. Each delegate is
 * given argsProvider, a supplier of the bundle, rather than the bundle itself. Any read through
 * getArgs before setArgs throws.
 */
package com.alvavia.lib.unimvvm2.viewmodel;

import android.os.Bundle;
import android.os.Parcelable;

import com.alvavia.lib.utils.data.BundleLongPropertyDelegate;
import com.alvavia.lib.utils.data.BundleParcelablePropertyDelegate;
import com.alvavia.lib.utils.data.BundleStringPropertyDelegate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class ArgsViewModel<ViewRequest, ViewModelEvent> extends SealedViewModel<ViewRequest, ViewModelEvent> {
    private Bundle args;

    /**
     * Bound method reference, so each call reads the args field as it is at that moment, including
     * a bundle replaced by a later setArgs.
     */
    private final Function0<Bundle> argsProvider = ArgsViewModel.this::getArgs;

    public final void setArgs(Bundle args) {
        // Assigned before the hook runs, so onArgsSet overrides can already call getArgs.
        this.args = args;
        onArgsSet(args);
    }

    protected final Bundle getArgs() {
        Bundle bundle = this.args;
        if (bundle != null) {
            return bundle;
        }
        // Kotlin's helper throws UninitializedPropertyAccessException naming args when setArgs has
        // not run; the following throw only satisfies Java's return-path check.
        Intrinsics.throwUninitializedPropertyAccessException("args");
        throw null;
    }

    public void onArgsSet(Bundle args) {
    }

    public final BundleLongPropertyDelegate<Object> longArg(String key, long defaultValue) {
        return new BundleLongPropertyDelegate<>(argsProvider, key, defaultValue);
    }

    public final <T extends Parcelable> BundleParcelablePropertyDelegate<Object, T> parcelableArg(String key) {
        return new BundleParcelablePropertyDelegate<>(argsProvider, key);
    }

    // Default-argument bridge: bit 2 of the mask selects a null default value.
    public static BundleStringPropertyDelegate stringArg$default(ArgsViewModel viewModel, String key, String defaultValue, int mask, Object handler) {
        // A non-null handler marks a super call, which is rejected before the mask is read; for
        // example mask 2 then yields a null default, mask 0 keeps defaultValue.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stringArg");
        }
        return viewModel.stringArg(key, (mask & 2) != 0 ? null : defaultValue);
    }

    public final BundleStringPropertyDelegate<Object> stringArg(String key, String defaultValue) {
        return new BundleStringPropertyDelegate<>(argsProvider, key, defaultValue);
    }
}
