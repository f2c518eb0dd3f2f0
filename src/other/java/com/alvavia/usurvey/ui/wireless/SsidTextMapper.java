/*
 * Gives the network title text: the SSID as dynamic text, or the hidden-SSID string resource when
 * getSsid() returns null.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.core.wireless.scan.WifiNetwork;
import com.alvavia.usurvey.view.rx.TextRx;

import io.reactivex.functions.Function;

final class SsidTextMapper<T, R> implements Function<WifiNetwork, TextRx> {
    public static final SsidTextMapper INSTANCE = new SsidTextMapper();

    SsidTextMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final TextRx apply(WifiNetwork network) {
        // Expects a non-null network, as supplied by requiredNetworkStream.
        String ssid = network.getWifiConfig().getSsid();
        return ssid != null ? new TextRx.Dynamic(ssid, false, 2, null) : new TextRx.Simple(com.alvavia.usurvey.R.string.ssid_hidden, false, 2, null);
    }
}
