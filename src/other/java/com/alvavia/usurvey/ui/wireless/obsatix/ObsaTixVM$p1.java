/*
 * Turns a WifiConnectionState into the text shown for the current network. A connected state shows
 * its SSID, or the ssid_hidden resource when the SSID is null. ManualSelection shows
 * connection_state_disconnected, and any other state throws m_2.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.common.content.Text;
import com.alvavia.usurvey.core.wifi.connection.WifiConnectionState;

import i.a.j0.l_2;

import l.m_2;

final class ObsaTixVM$p1<T, R> implements l_2<WifiConnectionState, Text> {
    public static final ObsaTixVM$p1 INSTANCE = new ObsaTixVM$p1();

    @Override
    public final Text e(WifiConnectionState state) {
        l.i0.d.l_2.f(state, "state");
        if (state instanceof WifiConnectionState.WifiConnected) {
            String ssid = ((WifiConnectionState.WifiConnected) state).getSsid();
            // A null SSID falls back to a resource text, so the result is never null.
            return ssid != null ? new Text.Literal(ssid, false, 2, null) : new Text.ResourceText(com.alvavia.usurvey.R.string.ssid_hidden, false, 2, null);
        } else if (state instanceof WifiConnectionState.ManualSelection) {
            return new Text.ResourceText(com.alvavia.usurvey.R.string.connection_state_disconnected, false, 2, null);
        } else {
            throw new m_2();
        }
    }
}
