/*
 * Builds the security section of the detail screen as a one-element list: a row keyed by
 * RowKey.SECURITY showing the security icon, title and description, paired with a connect button.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.core.wireless.scan.WifiNetwork;
import com.alvavia.usurvey.model.Security;
import com.alvavia.usurvey.ui.app.wireless.format.SecurityFormatter;
import com.alvavia.usurvey.view.rx.TextRx;
import com.alvavia.usurvey.view.style.Alpha;
import com.alvavia.usurvey.view.widget.button.NetworkAction;
import com.alvavia.usurvey.view.widget.list.ListLayoutItem;
import com.alvavia.usurvey.view.widget.list.Text;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

final class SecurityItemsMapper<T, R> implements Function<WifiNetwork, List<? extends Text.Item>> {
    public static final SecurityItemsMapper INSTANCE = new SecurityItemsMapper();

    SecurityItemsMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final List<Text.Item> apply(WifiNetwork network) {
        List<Text.Item> items = new ArrayList<>();
        // Both values come from getWifiConfig() and are read once per call.
        Security security = network.getWifiConfig().getSecurity();
        boolean isConnected = network.getWifiConfig().isConnected();
        // The row key is the ordinal string of RowKey.SECURITY, "0", and the icon is drawn at
        // Alpha.ICON_SECONDARY. A connected network shows the connected text with the button flag
        // false; any other network shows the connect text with the flag true.
        items.add(new Text.Item.Row(ListLayoutItem.Companion.build$default(ListLayoutItem.Companion, WifiNetworkDetailVM.RowKey.SECURITY.getValue(), SecurityFormatter.getEmphasizedRowIcon(security).withAlpha(Alpha.ICON_SECONDARY), new TextRx.Simple(com.alvavia.usurvey.R.string.site_detail_security_title, false, 2, null), null, SecurityFormatter.getDescription(security), null, false, false, 232, null), new NetworkAction.ActionButton(isConnected ? new TextRx.Simple(com.alvavia.usurvey.R.string.site_detail_connected_btn_text, false, 2, null) : new TextRx.Simple(com.alvavia.usurvey.R.string.site_detail_connect_btn_text, false, 2, null), null, !isConnected, 2, null)));
        return items;
    }
}
