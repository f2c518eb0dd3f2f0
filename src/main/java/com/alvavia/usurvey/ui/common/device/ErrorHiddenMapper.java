/*
 * Turns a validated name model into the OK button's enabled flag, which is true exactly when the
 * model reports its error as not visible.
 */
package com.alvavia.usurvey.ui.common.device;

import com.alvavia.usurvey.ui.model.form.ValidatedTextWithHintViewModel;

import io.reactivex.functions.Function;

final class ErrorHiddenMapper<T, R> implements Function<ValidatedTextWithHintViewModel, Boolean> {
    public static final ErrorHiddenMapper INSTANCE = new ErrorHiddenMapper();

    @Override
    public final Boolean apply(ValidatedTextWithHintViewModel it) {
        return !it.getErrorVisible();
    }
}
