/*
 * Sort key that is true when a network's primary signal has no SSID. Since false orders before
 * true, sorting by it first puts named networks ahead of hidden ones.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.logic.wifi.scan.ScanNetwork;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WifiChannelsVM$HasNoSsidKey extends Lambda<Comparable<?>> implements Function1<ScanNetwork, Comparable<?>> {
    public static final WifiChannelsVM$HasNoSsidKey INSTANCE = new WifiChannelsVM$HasNoSsidKey();

    @Override
    public final Comparable<?> invoke(final ScanNetwork scanNetwork) {
        return scanNetwork.getPrimarySignal().getSsid() == null;
    }

    WifiChannelsVM$HasNoSsidKey() {
        super(1);
    }
}
