/*
 * Picks the selected item from an item-list and index pair and emits that item's id for the
 * start-test chain.
 */
package com.alvavia.usurvey.ui.speedtest.a2a;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

import com.alvavia.usurvey.ui.view.device.selector.DeviceSelector;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

final class SelectedItemAddressMapper<T, R> implements Function {
    public static final SelectedItemAddressMapper INSTANCE = new SelectedItemAddressMapper();

    SelectedItemAddressMapper() {
    }

    public final MaybeSource<? extends String> apply(Pair<? extends List<DeviceSelector.Item>, Integer> pair) {
        List<DeviceSelector.Item> items = pair.component1();
        Integer selectedIndex = pair.component2();
        // getOrNull gives null for an index below 0 or at or past the size, for example index 2 on
        // a two-item list, so the Maybe completes empty and nothing is thrown.
        DeviceSelector.Item selectedItem = CollectionsKt.getOrNull(items, selectedIndex);
        String address = selectedItem != null ? selectedItem.getId() : null;
        if (address != null) {
            return Maybe.just(address);
        }
        return Maybe.empty();
    }

    @Override
    public Object apply(Object o) {
        return apply((Pair) o);
    }
}
