/*
 * Builds the support subject when a Context is available by putting the captured subject into the
 * support_subject_floorplan string resource as its only format argument.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import android.content.Context;

import java.util.Arrays;

import l.i0.c.l_2;
import l.i0.d.m_2;

final class ObsaTixVM$u0$a$b extends m_2<CharSequence> implements l_2<Context, CharSequence> {
    /**
     * Captured once at construction and reused on every call to k.
     */
    final String $subject;

    ObsaTixVM$u0$a$b(String str) {
        super(1);
        this.$subject = str;
    }

    @Override
    public final CharSequence k(Context context) {
        l.i0.d.l_2.f(context, "context");
        String string = context.getString(com.alvavia.usurvey.R.string.support_subject_floorplan);
        l.i0.d.l_2.e(string, "context.getString(R.stri\u2026upport_subject_floorplan)");
        String format = String.format(string, Arrays.copyOf(new Object[]{this.$subject}, 1));
        l.i0.d.l_2.e(format, "java.lang.String.format(this, *args)");
        return format;
    }
}
