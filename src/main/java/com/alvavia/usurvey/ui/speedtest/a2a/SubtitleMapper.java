package com.alvavia.usurvey.ui.speedtest.a2a;

import com.alvavia.usurvey.widget.list.selector.device.DeviceSelectorItem;
import com.alvavia.usurvey.widget.text.Text;

import io.reactivex.functions.Function;

import java.util.List;

final class SubtitleMapper<T, R> implements Function {
    public static final SubtitleMapper INSTANCE = new SubtitleMapper();

    SubtitleMapper() {
    }

    /**
     * Zero or one item gives the single-device subtitle; two or more give the multiple subtitle.
     */
    public final Text apply(List<DeviceSelectorItem> it) {
        return it.size() > 1 ? new Text.ResourceText(com.alvavia.usurvey.R.string.speedtest_local_popup_subtitle_multiple, false, 2, null) : new Text.ResourceText(com.alvavia.usurvey.R.string.speedtest_local_popup_subtitle_single, false, 2, null);
    }

    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }
}
