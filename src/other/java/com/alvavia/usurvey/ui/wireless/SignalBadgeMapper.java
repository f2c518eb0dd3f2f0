/*
 * Chooses the signal-mapper action for an optional network.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.core.wireless.scan.WifiNetwork;
import com.alvavia.usurvey.view.rx.TextRx;
import com.alvavia.usurvey.view.widget.button.NetworkAction;

import io.reactivex.functions.Function;

import shared.lib.core.rx.ext.optional.NullableValue;

final class SignalBadgeMapper<T, R> implements Function<NullableValue<? extends WifiNetwork>, NetworkAction> {
    public static final SignalBadgeMapper INSTANCE = new SignalBadgeMapper();

    SignalBadgeMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final NetworkAction apply(NullableValue<? extends WifiNetwork> nullableValue) {
        WifiNetwork wifiNetwork = nullableValue.component1();
        // Gives an ActionButton with the signal_mapper text and flag true only when the network is
        // present and its configuration supports ObsaTix. Otherwise it gives NoAction, so the
        // action is cleared once the scan no longer contains the network.
        return (wifiNetwork != null) && wifiNetwork.getWifiConfig().supportsObsaTix() ? new NetworkAction.ActionButton(new TextRx.Simple(com.alvavia.usurvey.R.string.signal_mapper, false, 2, null), null, true, 2, null) : NetworkAction.NoAction.INSTANCE;
    }
}
