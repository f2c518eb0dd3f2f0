/*
 * Combines the Wi-Fi connection state with two device maps into the header title Text, as an
 * RxJava Function3. When connected, it looks up a name by the connection's MAC key, first among
 * stored names and then among discovered devices, and pairs that name with the colon-separated MAC
 * text. Manual selection hides the title.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.data.discovery.model.Device;
import com.alvavia.usurvey.data.naming.DeviceName;
import com.alvavia.usurvey.data.wifi.connection.WifiConnectionState;
import com.alvavia.usurvey.design.res.Text;
import com.alvavia.usurvey.identity.DeviceId;
import com.alvavia.usurvey.identity.DeviceKey;
import com.alvavia.usurvey.identity.DeviceMap;
import com.alvavia.usurvey.identity.MacAddress;

import io.reactivex.functions.Function3;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceTitleCombiner<T1, T2, T3, R> implements Function3<T1, T2, T3, R> {
    @Override
    public final R apply(T1 t1, T2 t2, T3 t3) {
        Intrinsics.g(t1, "t1");
        Intrinsics.g(t2, "t2");
        Intrinsics.g(t3, "t3");
        // Arguments arrive as generic types and are cast by position: t1 is the connection state,
        // t2 the discovered devices and t3 the stored names.
        DeviceMap deviceMap = (DeviceMap) t3;
        DeviceMap deviceMap2 = (DeviceMap) t2;
        WifiConnectionState wifiConnectionState = (WifiConnectionState) t1;
        if (wifiConnectionState instanceof WifiConnectionState.WifiConnected) {
            WifiConnectionState.WifiConnected wifiConnected = (WifiConnectionState.WifiConnected) wifiConnectionState;
            DeviceId deviceId = wifiConnected.getMac();
            String str;
            if (deviceId != null) {
                DeviceKey deviceKey = DeviceKey.Companion.from(deviceId);
                if (deviceKey != null) {
                    // Prefer the stored name, fall back to the discovered device's name
                    DeviceName deviceName = (DeviceName) deviceMap.get(deviceKey);
                    // The fallback runs when there is no stored entry or its name is null; str
                    // stays null when neither map supplies a name.
                    if (deviceName == null || (str = deviceName.getName()) == null) {
                        Device device = (Device) deviceMap2.get(deviceKey);
                        if (device != null) {
                            str = device.getName();
                        } else {
                            str = null;
                        }
                    }
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            MacAddress macAddress = wifiConnected.getMac();
            String macText = macAddress != null ? macAddress.format(":") : null;
            // Both parts present give a ContextText whose plain form joins name and MAC with no
            // separator and whose localized form comes from DeviceNameLabel. One part alone gives
            // a Literal of it, and neither gives Hidden. Example: name Office with MAC aa:bb gives
            // the plain text Officeaa:bb.
            if (str != null && macText != null) {
                return (R) new Text.ContextText(str + macText, false, new DeviceNameLabel(str, macText), 2, null);
            }
            if (str != null) {
                return (R) new Text.Literal(str, false, 2, null);
            }
            return (R) (macText != null ? new Text.Literal(macText, false, 2, null) : Text.Hidden.INSTANCE);
        } else if (wifiConnectionState instanceof WifiConnectionState.ManualSelection) {
            return (R) Text.Hidden.INSTANCE;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
