/*
 * Builds a subtitle from a scan signal and an optional device name. With a name, it joins the name
 * and the MAC address (formatted with ":") around a dot separator; without one, it shows the MAC
 * alone.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.l.g.DeviceName;
import com.alvavia.usurvey.l.x.e.ScanSignal;
import com.alvavia.usurvey.n.t.Text;
import g.f.e.b.d.c.NullableValue;
import i.a.j0.BiFunction;
import java.util.Arrays;
import l.i0.d.Intrinsics;

public final class SubtitleMapper<T1, T2, R> implements BiFunction<T1, T2, R> {

    @Override
    public final R apply(T1 t1, T2 t2) {
        String str;
        Intrinsics.checkParameterIsNotNull(t1, "t1");
        Intrinsics.checkParameterIsNotNull(t2, "t2");
        NullableValue nameValue = (NullableValue) t2;
        ScanSignal scanSignal = (ScanSignal) t1;
        DeviceName nullableValue = (DeviceName) nameValue.getValue();
        // A missing wrapper value and a null name both lead to the MAC-only branch.
        if (nullableValue == null || (str = nullableValue.getName()) == null) {
            str = null;
        }
        if (str != null) {
            // For a name "Printer" this yields "Printer ∙ " followed by the MAC as returned by
            // format(":").
            String format = String.format("%1s ∙ %2s", Arrays.copyOf(new Object[]{str, scanSignal.getMacAddress().format(":")}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
            return (R) new Text.Literal(format, false, 2, null);
        }
        return (R) new Text.Literal(scanSignal.getMacAddress().format(":"), false, 2, null);
    }
}
