package com.alvavia.usurvey.ui.speedtest.progress;

import com.alvavia.lib.utils.rx.nullability.NullableValue;
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult;
import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.resources.Icons;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a found device to Available with its name, address and image. An empty NullableValue maps
 * to the Unavailable singleton.
 */
final class ProgressMapper<T, R> implements Function<NullableValue<DiscoveryResult>, SpeedtestProgress.ProviderInfo> {
    public static final ProgressMapper INSTANCE = new ProgressMapper();

    @Override
    public final SpeedtestProgress.ProviderInfo apply(NullableValue<DiscoveryResult> nullableItem) {
        Intrinsics.checkNotNullParameter(nullableItem, "<name for destructuring parameter 0>");
        DiscoveryResult item = nullableItem.component1();
        if (item == null) {
            return SpeedtestProgress.ProviderInfo.Unavailable.INSTANCE;
        }
        String name = item.getDisplayName();
        return new SpeedtestProgress.ProviderInfo.Available(Icons.INSTANCE.getDEVICE_GENERIC(), name != null ? new Text.String(name, false) : Text.Hidden.INSTANCE, new Text.String(item.getIpAddressString(), false));
    }
}
