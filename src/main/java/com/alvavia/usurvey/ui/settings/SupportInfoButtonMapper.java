package com.alvavia.usurvey.ui.settings;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.view.text.Text;
import com.alvavia.usurvey.view.widget.form.FormButton;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * Offers the send-support-info button only when sharing is allowed. Otherwise it emits
 * VolunteerProgramNone.
 */
final class SupportInfoButtonMapper<T, R> implements Function<Boolean, Publisher<? extends FormButton>> {
    public static final SupportInfoButtonMapper INSTANCE = new SupportInfoButtonMapper();

    @Override
    public final Publisher<? extends FormButton> apply(Boolean it) {
        // Unboxing assumes a non-null Boolean, which RxJava guarantees because it forbids null
        // emissions.
        final FormButton formButton = it
                ? new FormButton.VolunteerProgramButton(new Text.ResourceText(R.string.settings_section_support_send_support_info, false, 2, null), null, false, 6, null)
                : FormButton.VolunteerProgramNone.INSTANCE;
        return Flowable.just(formButton);
    }
}
