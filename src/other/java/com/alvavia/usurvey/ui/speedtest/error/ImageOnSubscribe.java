/*
 * Builds a ConnectionIcon.DrawableImage from the img_speedtest drawable and passes it to c on the
 * received object; a Throwable raised while building it is passed to a instead.
 */
package com.alvavia.usurvey.ui.speedtest.error;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.view.content.ConnectionIcon;

import i.a.a0;
import i.a.c0;

public final class ImageOnSubscribe<T> implements c0<ConnectionIcon> {
    @Override
    public final void a(a0<ConnectionIcon> it) {
        l.i0.d.l_2.g(it, "it");
        try {
            it.c(new ConnectionIcon.DrawableImage(R.drawable.img_speedtest, false, null, 6, null));
        } catch (Throwable e) {
            it.a(e);
        }
    }
}
