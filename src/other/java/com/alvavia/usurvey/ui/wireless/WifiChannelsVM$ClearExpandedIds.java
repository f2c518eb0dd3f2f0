/*
 * Transform for the expanded-network id set that ignores its input and returns an empty set. The
 * section-change handler passes it to updateExpandedNetworks, so no network stays expanded after a
 * band switch.
 */
package com.alvavia.usurvey.ui.wireless;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WifiChannelsVM$ClearExpandedIds extends Lambda implements Function1 {
    public static final WifiChannelsVM$ClearExpandedIds INSTANCE = new WifiChannelsVM$ClearExpandedIds();

    public final Set<String> emptyExpandedIds(final Set<String> set) {
        return SetsKt.emptySet();
    }

    @Override
    public Object invoke(Object o) {
        return emptyExpandedIds((Set) o);
    }

    WifiChannelsVM$ClearExpandedIds() {
        super(1);
    }
}
