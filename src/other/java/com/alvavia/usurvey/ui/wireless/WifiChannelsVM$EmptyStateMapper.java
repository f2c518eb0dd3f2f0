/*
 * Turns the current list of channel rows into the secondary content state. An empty list yields an
 * Empty state with the channels icon tinted in the secondary icon colour and the empty-title text.
 * Any non-empty list yields Done.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.ui.app.wireless.wifi.channels.list.item.ChannelListItem;
import com.alvavia.usurvey.view.content.state.ContentState;
import com.alvavia.usurvey.view.model.Image;
import com.alvavia.usurvey.view.model.Text;
import com.alvavia.usurvey.view.theme.ColorRole;

import io.reactivex.functions.Function;

import java.util.List;

final class WifiChannelsVM$EmptyStateMapper implements Function<List<? extends ChannelListItem>, ContentState> {
    public static final WifiChannelsVM$EmptyStateMapper INSTANCE = new WifiChannelsVM$EmptyStateMapper();

    /**
     * Because it runs on every rebuilt row list, a band switch that leaves no rows turns the state
     * back to Empty.
     */
    @Override
    public final ContentState apply(final List<? extends ChannelListItem> list) {
        return list.isEmpty()
                ? new ContentState.Empty(
                        new Image.Resource(R.drawable.ic_channels_24, false, null, 6, null).tint(ColorRole.ICON_SECONDARY),
                        new Text.Resource(R.string.wifi_channels_empty_title, false, 2, null),
                        null, 4, null)
                : ContentState.Done.INSTANCE;
    }
}
