/*
 * Reads the channels chart stored in the persistent UI state and maps it to the section Band the
 * screen shows, Ghz2 to GHZ_2 and Ghz5 to GHZ_5. WifiChannelsVM passes every persistent-state
 * emission through it to build chartTypeFlow.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.logic.ui.state.PersistentState;
import com.alvavia.usurvey.ui.app.wireless.wifi.channels.WifiChannels;

import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;

final class WifiChannelsVM$ChartTypeMapper implements Function<PersistentState, WifiChannels.Band> {
    public static final WifiChannelsVM$ChartTypeMapper INSTANCE = new WifiChannelsVM$ChartTypeMapper();

    @Override
    public final WifiChannels.Band apply(final PersistentState obj) {
        PersistentState.ChannelsChart chart = obj.getChannelsChart();
        WifiChannels.Band band;
        // Any other chart value throws, which ends the stream running this mapper with an error.
        switch (chart) {
            case Ghz2:
                band = WifiChannels.Band.GHZ_2;
                break;
            case Ghz5:
                band = WifiChannels.Band.GHZ_5;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return band;
    }
}
