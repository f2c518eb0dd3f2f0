/*
 * Chooses the popup subtitle resource by item count: more than one item gives the multiple text,
 * and zero or one gives the single text, so an empty list still shows the single wording.
 */
package com.alvavia.usurvey.ui.speedtest.a2a;

import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.view.device.selector.DeviceSelector;

import io.reactivex.functions.Function;

import java.util.List;

final class SubtitleMapper<T, R> implements Function {
    public static final SubtitleMapper INSTANCE = new SubtitleMapper();

    SubtitleMapper() {
    }

    public final Text apply(List<DeviceSelector.Item> it) {
        return it.size() > 1 ? new Text.Resource(com.alvavia.usurvey.R.string.speedtest_local_popup_subtitle_multiple, false) : new Text.Resource(com.alvavia.usurvey.R.string.speedtest_local_popup_subtitle_single, false);
    }

    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }
}
