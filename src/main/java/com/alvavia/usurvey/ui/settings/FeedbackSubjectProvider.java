/*
 * Kotlin function object that, given a Context, formats the feedback e-mail subject string
 * resource with the held session's id; Text.Factory receives it when the feedback e-mail is built.
 */
package com.alvavia.usurvey.ui.settings;

import android.content.Context;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.model.session.Session;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FeedbackSubjectProvider extends Lambda<CharSequence> implements Function1<Context, CharSequence> {

    final Session session;

    @Override
    public final CharSequence invoke(Context context) {
        final String template = context.getString(R.string.feedback_email_subject);
        Object[] args = new Object[] { session.getId() };
        // The array copy stands in for a vararg spread, so the template receives exactly one
        // argument.
        String result = String.format(template, Arrays.copyOf(args, args.length));
        return (CharSequence) result;
    }

    FeedbackSubjectProvider(Session session) {
        super(1);
        this.session = session;
    }
}
