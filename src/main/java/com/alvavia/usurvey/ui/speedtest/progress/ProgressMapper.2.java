package com.alvavia.usurvey.ui.speedtest.progress;

import com.alvavia.usurvey.logic.discovery.details.wireless.DeviceWirelessInfo;
import com.alvavia.usurvey.logic.discovery.device.Device;
import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress;
import com.alvavia.usurvey.ui.discovery.DeviceIconMapper;
import com.alvavia.usurvey.view.model.ConnectionIcon;
import com.alvavia.usurvey.view.model.Text;
import com.alvavia.usurvey.wifi.WifiSecurityInfo;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import shared.common.lib.rx.data.optional.NullableValue;

/**
 * Stateless mapper, so the single shared INSTANCE is used for every stream.
 */
final class ProgressMapper<T, R> implements Function {

    public static final ProgressMapper INSTANCE = new ProgressMapper<>();

    ProgressMapper() {
    }

    /**
     * No matched device gives Unavailable. A device without a name shows no title, and one without
     * wireless or security info shows no subtitle.
     */
    public final SpeedtestProgress.ViewState apply(NullableValue<Device> value) {
        Intrinsics.checkNotNullParameter(value, "<name for destructuring parameter 0>");
        Device device = value.component1();
        SpeedtestProgress.ViewState viewState;
        if (device != null) {
            ConnectionIcon icon = DeviceIconMapper.icon(device, true, null, 2, null);
            String name = device.getName();
            Text title = name != null ? new Text.Literal(name, false, 2, null) : Text.Hidden.INSTANCE;
            DeviceWirelessInfo wireless = device.getWireless();
            WifiSecurityInfo securityInfo;
            Text subtitle;
            if (wireless != null && (securityInfo = wireless.getSecurity()) != null) {
                // The visible subtitle text comes from SubtitleBuilder when a Context is
                // available, not from the string passed first.
                subtitle = new Text.ContextText(securityInfo.toString(), false, new SubtitleBuilder(securityInfo), 2, null);
            } else {
                subtitle = Text.Hidden.INSTANCE;
            }
            viewState = new SpeedtestProgress.ViewState.Available(icon, title, subtitle);
        } else {
            viewState = SpeedtestProgress.ViewState.Unavailable.INSTANCE;
        }
        return viewState;
    }

    @Override
    public Object apply(Object o) {
        return apply((NullableValue) o);
    }

}
