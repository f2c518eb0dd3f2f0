package com.alvavia.usurvey.ui.speedtest.progress;

import com.alvavia.usurvey.view.widget.device.selector.DeviceSelectorItem;
import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress;

import common.util.reactive.stream.value.model.NullableValue;

import i.a.j0.l_2;

/**
 * Maps a found server to Available with its title, subtitle and image. An empty NullableValue maps
 * to the Unavailable singleton.
 */
final class ProgressMapper<T, R> implements l_2<NullableValue<DeviceSelectorItem>, SpeedtestProgress.ViewState> {
    public static final ProgressMapper INSTANCE = new ProgressMapper();

    public final SpeedtestProgress.ViewState e(NullableValue<DeviceSelectorItem> nullableItem) {
        l.i0.d.l_2.f(nullableItem, "<name for destructuring parameter 0>");
        DeviceSelectorItem item = nullableItem.component1();
        return item != null ? new SpeedtestProgress.ViewState.Available(item.getTitle(), item.getSubtitle(), item.getImage()) : SpeedtestProgress.ViewState.Unavailable.INSTANCE;
    }
}
