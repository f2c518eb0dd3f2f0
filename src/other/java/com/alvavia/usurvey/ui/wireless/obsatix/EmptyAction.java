/*
 * Shared no-op Function0 that returns Unit. CancelHandler installs INSTANCE as the device state's
 * change listener once the stream is cancelled.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    EmptyAction() {
        super(0);
    }

    public final void noop() {
    }

    @Override
    public Object invoke() {
        noop();
        return Unit.INSTANCE;
    }
}
