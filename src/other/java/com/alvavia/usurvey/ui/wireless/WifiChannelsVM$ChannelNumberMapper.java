/*
 * Kotlin function object that maps a ScanSignal to its channel number. buildSsidSummary uses its
 * one shared instance to turn a network's band signals into the numbers it joins into a channel
 * list.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.logic.wifi.scan.ScanSignal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WifiChannelsVM$ChannelNumberMapper extends Lambda implements Function1 {
    public static final WifiChannelsVM$ChannelNumberMapper INSTANCE = new WifiChannelsVM$ChannelNumberMapper();

    public final int channelNumberOf(final ScanSignal scanSignal) {
        return scanSignal.getChannel();
    }

    @Override
    public Object invoke(Object o) {
        return channelNumberOf((ScanSignal) o);
    }

    WifiChannelsVM$ChannelNumberMapper() {
        super(1);
    }
}
