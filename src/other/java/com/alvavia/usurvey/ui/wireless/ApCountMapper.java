/*
 * Maps an optional network to the nearby-access-point badge for the detail screen, giving a count
 * badge only when the network is present and has at least one access point.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.core.wireless.scan.WifiNetwork;
import com.alvavia.usurvey.view.rx.TextRx;
import com.alvavia.usurvey.view.widget.count.WifiNetworkCountBadge;

import io.reactivex.functions.Function;

import shared.lib.core.rx.ext.optional.NullableValue;

final class ApCountMapper<T, R> implements Function<NullableValue<? extends WifiNetwork>, WifiNetworkCountBadge> {
    public static final ApCountMapper INSTANCE = new ApCountMapper();

    ApCountMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final WifiNetworkCountBadge apply(NullableValue<? extends WifiNetwork> nullableValue) {
        WifiNetwork wifiNetwork = nullableValue.component1();
        // An absent network and an empty getBlueAPs() list both give NoNearby. With three access
        // points the badge text is "3", and ApCountTextFactory builds the longer text from the
        // same network.
        return (wifiNetwork != null) && (!wifiNetwork.getBlueAPs().isEmpty()) ? new WifiNetworkCountBadge.Nearby(new TextRx.Formatted(String.valueOf(wifiNetwork.getBlueAPs().size()), false, new ApCountTextFactory(wifiNetwork), 2, null), null, 2, null) : WifiNetworkCountBadge.NoNearby.INSTANCE;
    }
}
