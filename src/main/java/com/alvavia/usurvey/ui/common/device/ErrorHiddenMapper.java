package com.alvavia.usurvey.ui.common.device;

import com.alvavia.usurvey.view.text.field.TextFieldModel;

import io.reactivex.functions.Function;

/**
 * True when the field model has no visible error.
 */
final class ErrorHiddenMapper<T, R> implements Function<TextFieldModel, Boolean> {
    public static final ErrorHiddenMapper INSTANCE = new ErrorHiddenMapper();

    @Override
    public final Boolean apply(TextFieldModel it) {
        return !it.getErrorVisible();
    }
}
