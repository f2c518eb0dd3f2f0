/*
 * Shared Function1 that accepts a File, does nothing with it and returns Unit, for use wherever a
 * file callback is required but its value is not needed.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FileIgnoreHandler extends Lambda implements Function1 {
    public static final FileIgnoreHandler INSTANCE = new FileIgnoreHandler();

    FileIgnoreHandler() {
        super(1);
    }

    public final void consumeFile(File it) {
        Intrinsics.f(it, "it");
        // Ignore
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a File fails the cast with ClassCastException before consumeFile
        // runs.
        consumeFile((File) obj);
        return Unit.INSTANCE;
    }
}
