/*
 * Completes every subscriber at once with no value or error; the view model returns it when a
 * delete request yields no parsable ids.
 */
package com.alvavia.usurvey.ui.speedtest.result;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class EmptyCompletable implements CompletableOnSubscribe {
    @Override
    public final void subscribe(CompletableEmitter emitter) {
        emitter.onComplete();
    }
}
