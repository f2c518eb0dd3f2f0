/*
 * Builds the list of info rows for a scanned Wi-Fi signal in a fixed order. A connected banner
 * comes first, and only when the signal is the current connection. A mode row follows only in AX
 * mode, and a level banner always comes last. Each row comes from a WifiRows factory and is copied
 * with its placeholder slots set to none.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.l.x.e.ScanSignal;
import com.alvavia.usurvey.n.t.ColorResource;
import com.alvavia.usurvey.n.u.Placeholder;
import com.alvavia.usurvey.n.x.c.DeviceInfo;
import com.alvavia.usurvey.p.WifiMode;
import com.alvavia.usurvey.ui.app.wireless.h.WifiRows;
import java.util.ArrayList;
import java.util.List;
import l.i0.d.Intrinsics;
import i.a.j0.Function;

final class InfoItemsBuilder<T, V> implements Function<ScanSignal, List<? extends DeviceInfo>> {
    public static final InfoItemsBuilder INSTANCE = new InfoItemsBuilder();

    @Override
    public final List<DeviceInfo> apply(ScanSignal scanSignal) {
        Intrinsics.checkNotNullParameter(scanSignal, "signal");
        ArrayList arrayList = new ArrayList();
        if (scanSignal.isConnected()) {
            DeviceInfo.BannerContent connectedBanner = WifiRows.Factory.connectedBanner();
            Placeholder placeholder = Placeholder.INSTANCE;
            // The copy sets both placeholder slots to none and keeps the factory banner's other
            // fields.
            arrayList.add(DeviceInfo.BannerContent.copy$default(connectedBanner, null, false, placeholder.none(), placeholder.none(), 3, null));
        }
        WifiMode mode = scanSignal.getMode();
        WifiMode wifiMode = WifiMode.AX;
        if (mode == wifiMode) {
            // Only AX mode adds this row, and it is recolored with the secondary text color while
            // its placeholder is set to none.
            arrayList.add(DeviceInfo.Secondary.copy$default(WifiRows.Factory.modeBanner(wifiMode), null, false, new ColorResource.ColorModel(R.color.default_text_secondary, null, 2, null), Placeholder.INSTANCE.none(), 3, null));
        }
        DeviceInfo.BannerContent levelBanner = WifiRows.Factory.levelBanner(scanSignal.getLevel());
        Placeholder placeholder2 = Placeholder.INSTANCE;
        arrayList.add(DeviceInfo.BannerContent.copy$default(levelBanner, null, false, placeholder2.none(), placeholder2.none(), 3, null));
        return arrayList;
    }
}
