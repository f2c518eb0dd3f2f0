/*
 * Persistent-state transform run when the user switches chart section. It reads the band from the
 * captured SectionChanged request and returns obj.withChannelsChart with the matching chart, GHZ_2
 * to Ghz2 and GHZ_5 to Ghz5. It is the reverse of WifiChannelsVM$ChartTypeMapper.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.logic.ui.state.PersistentState;
import com.alvavia.usurvey.ui.app.wireless.wifi.channels.WifiChannels;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WifiChannelsVM$ChartBandUpdater extends Lambda<PersistentState> implements Function1<PersistentState, PersistentState> {
    final WifiChannels.ChannelsEvent.SectionChanged request;

    @Override
    public final PersistentState invoke(final PersistentState obj) {
        WifiChannels.Band band = request.getBand();
        PersistentState.ChannelsChart chart;
        // A band with no case throws NoWhenBranchMatchedException, so a new Band constant needs a
        // case here.
        switch (band) {
            case GHZ_2:
                chart = PersistentState.ChannelsChart.Ghz2;
                break;
            case GHZ_5:
                chart = PersistentState.ChannelsChart.Ghz5;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return obj.withChannelsChart(chart);
    }

    WifiChannelsVM$ChartBandUpdater(final WifiChannels.ChannelsEvent.SectionChanged request) {
        super(1);
        this.request = request;
    }
}
