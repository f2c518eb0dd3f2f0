/*
 * Wraps the support-info share check as a Single source, emitting its Boolean through an unchecked
 * cast to T and turning any thrown exception into onError.
 */
package com.alvavia.usurvey.ui.settings;

import com.alvavia.usurvey.util.SupportInfoProvider;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

final class SupportInfoEmitter<T> implements SingleOnSubscribe<T> {
    @Override
    public final void subscribe(SingleEmitter<T> it) {
        try {
            it.onSuccess((T) (Object) SupportInfoProvider.INSTANCE.canShareSupportInfo());
        } catch (Throwable error) {
            it.onError(error);
        }
    }
}
