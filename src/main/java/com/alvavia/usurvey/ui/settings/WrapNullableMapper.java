/*
 * Wraps each generated support string in NullableValue, so a failed generation can later be
 * replaced by a NullableValue holding null.
 */
package com.alvavia.usurvey.ui.settings;

import io.reactivex.functions.Function;

import com.alvavia.lib.utils.rx.nullability.NullableValue;

final class WrapNullableMapper<T, R> implements Function<String, NullableValue<? extends String>> {
    public static final WrapNullableMapper INSTANCE = new WrapNullableMapper();

    @Override
    public final NullableValue<String> apply(String it) {
        return new NullableValue<>(it);
    }
}
