/*
 * Captures a signal strength in dBm and, given a Context, formats it with the unit_dbm_format
 * template.
 */
package com.alvavia.usurvey.ui.wireless;

import android.content.Context;
import com.alvavia.usurvey.R;
import java.util.Arrays;
import l.i0.c.Function1;
import l.i0.d.Intrinsics;
import l.i0.d.Lambda;

final class DbmLabel extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    final int $dbm;

    DbmLabel(int dbm) {
        super(1);
        this.$dbm = dbm;
    }

    @Override // l.i0.c.Function1
    public final CharSequence invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(R.string.unit_dbm_format);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.unit_dbm_format)");
        // The value is passed untouched as the single argument, so a reading of -67 keeps its
        // sign, and any unit suffix comes from the template.
        String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(this.$dbm)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
        return format;
    }
}
