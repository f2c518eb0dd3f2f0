/*
 * Second sort key that returns the primary signal's SSID itself. Placed after HasNoSsidKey, it
 * orders named networks by SSID, while hidden ones, whose key is null, tie at the end.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.logic.wifi.scan.ScanNetwork;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WifiChannelsVM$SsidKey extends Lambda<Comparable<?>> implements Function1<ScanNetwork, Comparable<?>> {
    public static final WifiChannelsVM$SsidKey INSTANCE = new WifiChannelsVM$SsidKey();

    @Override
    public final Comparable<?> invoke(final ScanNetwork scanNetwork) {
        return scanNetwork.getPrimarySignal().getSsid();
    }

    WifiChannelsVM$SsidKey() {
        super(1);
    }
}
