/*
 * Renders one entry as its h() value, " - ", its i() value and " ms". The g() value used for
 * sorting is not printed.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import l.i0.c.l_2;
import l.i0.d.m_2;
import l.t;

final class ObsaTixVM$v$b extends m_2 implements l_2<t<Long, String, Integer>, CharSequence> {
    public static final ObsaTixVM$v$b INSTANCE = new ObsaTixVM$v$b();

    ObsaTixVM$v$b() {
        super(1);
    }

    @Override
    public final CharSequence k(t<Long, String, Integer> it) {
        l.i0.d.l_2.f(it, "it");
        return it.h() + " - " + it.i() + " ms";
    }
}
