/*
 * Maps the Boolean from the support-info share check to a one-item Flowable of a button model, so
 * flatMapPublisher can turn the check's Single into the LiveData source for the support-info row.
 */
package com.alvavia.usurvey.ui.settings;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.view.forms.FormButton;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * Offers the send-support-info button only when sharing is allowed. Otherwise it emits
 * Hidden.
 */
final class SupportInfoButtonMapper implements Function<Boolean, Publisher<? extends FormButton.Model>> {
    public static final SupportInfoButtonMapper INSTANCE = new SupportInfoButtonMapper();

    @Override
    public final Publisher<? extends FormButton.Model> apply(Boolean it) {
        // A null Boolean would throw here on unboxing.
        final FormButton.Model formButton = it
                ? new FormButton.Model.Available(new Text.Resource(R.string.settings_section_support_send_support_info, false), Text.Hidden.INSTANCE, true)
                : FormButton.Model.Hidden.INSTANCE;
        return Flowable.just(formButton);
    }
}
