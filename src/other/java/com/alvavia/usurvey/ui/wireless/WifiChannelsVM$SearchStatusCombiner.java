/*
 * Combines the filtered network list with the availability flag into the main content state. Only
 * when no network is listed and the flag is false does it show the searching message; otherwise it
 * reports Done.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.logic.wifi.scan.ScanNetwork;
import com.alvavia.usurvey.view.content.state.ContentState;
import com.alvavia.usurvey.view.model.Text;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class WifiChannelsVM$SearchStatusCombiner implements BiFunction<List<ScanNetwork>, Boolean, ContentState> {
    @Override
    public final ContentState apply(List<ScanNetwork> t1, Boolean t2) {
        // A null flag would throw on unboxing here.
        boolean booleanValue = t2;
        return t1.isEmpty() && !booleanValue
                ? new ContentState.Message(new Text.Resource(R.string.fragment_wifi_searching, false, 2, null), null, 2, null)
                : ContentState.Done.INSTANCE;
    }
}
