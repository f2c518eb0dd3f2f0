/*
 * Builds the latency text when a Context is available by putting the captured sample's latency
 * into the unit_ms_format string resource. The latency is its only format argument.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import android.content.Context;

import com.alvavia.usurvey.model.SignalSample;

import java.util.Arrays;

import l.i0.c.l_2;
import l.i0.d.m_2;

final class ObsaTixVM$q1$c$a extends m_2<CharSequence> implements l_2<Context, CharSequence> {
    /**
     * Captured when the lambda is created. getLatency() is read on each call, not when the lambda
     * is built.
     */
    final SignalSample $sample;

    ObsaTixVM$q1$c$a(SignalSample signalSample) {
        super(1);
        this.$sample = signalSample;
    }

    @Override
    public final CharSequence k(Context context) {
        l.i0.d.l_2.f(context, "context");
        String string = context.getString(com.alvavia.usurvey.R.string.unit_ms_format);
        l.i0.d.l_2.e(string, "context.getString(R.string.unit_ms_format)");
        String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(this.$sample.getLatency())}, 1));
        l.i0.d.l_2.e(format, "java.lang.String.format(this, *args)");
        return format;
    }
}
