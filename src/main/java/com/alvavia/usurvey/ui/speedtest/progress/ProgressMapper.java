package com.alvavia.usurvey.ui.speedtest.progress;

import com.alvavia.lib.utils.rx.nullability.NullableValue;
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult;
import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress;
import com.alvavia.usurvey.ui.common.device.GenericDeviceUtils;
import com.alvavia.usurvey.ui.discovery.DiscoveryResultIconKt;
import com.alvavia.usurvey.ui.model.Image;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.wifi.WifiExperience;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a found device to Available with its image, name and address. An empty NullableValue maps
 * to the Unavailable singleton.
 * Stateless mapper, so the single shared INSTANCE is used for every stream.
 */
final class ProgressMapper<T, R> implements Function<NullableValue<DiscoveryResult>, SpeedtestProgress.ProviderInfo> {
    public static final ProgressMapper INSTANCE = new ProgressMapper<>();

    ProgressMapper() {
    }

    /**
     * No matched device gives Unavailable. A device without a name shows no title, and one without
     * a Wi-Fi experience shows its address as the subtitle.
     */
    @Override
    public final SpeedtestProgress.ProviderInfo apply(NullableValue<DiscoveryResult> value) {
        Intrinsics.checkNotNullParameter(value, "<name for destructuring parameter 0>");
        DiscoveryResult device = value.component1();
        SpeedtestProgress.ProviderInfo viewState;
        if (device != null) {
            Image icon = DiscoveryResultIconKt.icon(device, true, GenericDeviceUtils.INSTANCE.fallbackGenericDeviceIcon());
            String name = device.getDisplayName();
            Text title = name != null ? new Text.String(name, false) : Text.Hidden.INSTANCE;
            WifiExperience wifiExperience;
            Text subtitle;
            if ((wifiExperience = device.getWifiExperience()) != null) {
                // The visible subtitle text comes from SubtitleBuilder when a Context is
                // available, not from the string passed first.
                subtitle = new Text.Factory(wifiExperience.toString(), false, new SubtitleBuilder(wifiExperience));
            } else {
                subtitle = new Text.String(device.getIpAddressString(), false);
            }
            viewState = new SpeedtestProgress.ProviderInfo.Available(icon, title, subtitle);
        } else {
            viewState = SpeedtestProgress.ProviderInfo.Unavailable.INSTANCE;
        }
        return viewState;
    }
}
