/*
 * Chooses the header's connection icon from the Wi-Fi connection state, the discovered-device map
 * and a tint color, as an RxJava Function3. When connected, it looks up the device by the
 * connection's MAC key and maps it to an icon. It falls back to the progress icons whenever the
 * MAC, key, device or mapped icon is missing. Manual selection instead returns the theme icon set
 * tinted with the given color.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.data.discovery.model.Device;
import com.alvavia.usurvey.data.wifi.connection.WifiConnectionState;
import com.alvavia.usurvey.design.res.ColorResource;
import com.alvavia.usurvey.design.res.ConnectionIcon;
import com.alvavia.usurvey.design.theme.ThemeColors;
import com.alvavia.usurvey.identity.DeviceId;
import com.alvavia.usurvey.identity.DeviceKey;
import com.alvavia.usurvey.identity.DeviceMap;
import com.alvavia.usurvey.ui.discovery.DeviceIconMapper;

import io.reactivex.functions.Function3;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class DiscoveredSignalCombiner<T1, T2, T3, R> implements Function3<T1, T2, T3, R> {
    @Override
    public final R apply(T1 t1, T2 t2, T3 t3) {
        Intrinsics.g(t1, "t1");
        Intrinsics.g(t2, "t2");
        Intrinsics.g(t3, "t3");
        ColorResource colorResource = (ColorResource) t3;
        DeviceMap deviceMap = (DeviceMap) t2;
        WifiConnectionState wifiConnectionState = (WifiConnectionState) t1;
        // Stays null unless a device is found, so the check below covers both a missing device and
        // a null result from the icon mapper.
        ConnectionIcon connectionIcon = null;
        if (wifiConnectionState instanceof WifiConnectionState.WifiConnected) {
            DeviceId deviceId = ((WifiConnectionState.WifiConnected) wifiConnectionState).getMac();
            if (deviceId != null) {
                DeviceKey deviceKey = DeviceKey.Companion.from(deviceId);
                if (deviceKey != null) {
                    Device device = (Device) deviceMap.get(deviceKey);
                    if (device != null) {
                        connectionIcon = DeviceIconMapper.toIcon(device, false, ConnectionIcon.ProgressIcons.INSTANCE);
                    }
                    if (connectionIcon != null) {
                        return (R) connectionIcon;
                    }
                }
            }
            return (R) ConnectionIcon.ProgressIcons.INSTANCE;
        } else if (wifiConnectionState instanceof WifiConnectionState.ManualSelection) {
            // The color argument t3 is used only on this branch.
            return (R) ThemeColors.Companion.getIconSet().tinted(colorResource);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
