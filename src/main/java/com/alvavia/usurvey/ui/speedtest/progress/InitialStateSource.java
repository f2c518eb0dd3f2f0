package com.alvavia.usurvey.ui.speedtest.progress;

import com.alvavia.usurvey.logic.speedtest.internet.InternetSpeedtest;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

/**
 * Always succeeds with a status built from (true, true). Any exception goes to the emitter rather
 * than out of subscribe.
 */
public final class InitialStateSource<T> implements SingleOnSubscribe<T> {

    @Override
    public final void subscribe(SingleEmitter<T> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        try {
            it.onSuccess((T) new InternetSpeedtest.ConnectionStatus(true, true));
        } catch (Throwable e) {
            it.a(e);
        }
    }
}
