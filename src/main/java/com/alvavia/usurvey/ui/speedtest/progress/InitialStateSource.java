package com.alvavia.usurvey.ui.speedtest.progress;

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

/**
 * Always succeeds with params built from (true, true): download and upload. Any exception goes to
 * the emitter rather than out of subscribe.
 */
public final class InitialStateSource<T> implements SingleOnSubscribe<T> {

    @Override
    public final void subscribe(SingleEmitter<T> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        try {
            it.onSuccess((T) new InternetSpeedtest.Params(true, true));
        } catch (Throwable e) {
            it.onError(e);
        }
    }
}
