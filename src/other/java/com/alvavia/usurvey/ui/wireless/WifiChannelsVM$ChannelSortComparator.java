/*
 * Orders ScanSignals by signal value, highest first, because the two arguments reach compareValues
 * swapped. The chart uses it to sort its candidate bars.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.logic.wifi.scan.ScanSignal;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class WifiChannelsVM$ChannelSortComparator<T> implements Comparator<T> {
    @Override
    public final int compare(final T t, final T t2) {
        return ComparisonsKt.compareValues(((ScanSignal) t2).getSignal().getValue(), ((ScanSignal) t).getSignal().getValue());
    }
}
