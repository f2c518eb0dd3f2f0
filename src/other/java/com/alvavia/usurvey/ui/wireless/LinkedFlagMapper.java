/*
 * Extracts whether a scan signal is linked, as a stateless RxJava function exposed through one
 * shared instance.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.data.wireless.scan.ScanSignal;

import io.reactivex.functions.Function;

final class LinkedFlagMapper implements Function<ScanSignal, Boolean> {
    public static final LinkedFlagMapper INSTANCE = new LinkedFlagMapper();

    @Override
    public Boolean apply(ScanSignal it) {
        return it.isLinked();
    }
}
