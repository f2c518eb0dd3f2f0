/*
 * On subscribe, passes a SupportRequestException carrying the captured message to r.a.a.d, and
 * only then calls b() on the given i.a.c.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import l.i0.d.l_2;

public final class ObsaTixVM$u0$a$a implements i.a.e_2 {
    final String $message;

    @Override
    public final void a(i.a.c it) {
        l_2.g(it, "it");
        r.a.a.d(new SupportRequestException(this.$message));
        it.b();
    }

    public ObsaTixVM$u0$a$a(String str) {
        this.$message = str;
    }
}
