/*
 * Maps every incoming Long, whatever its value, to InfoNoteViewModel.Gone, so each emission hides
 * the note.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.common.widget.note.InfoNoteViewModel;

import i.a.j0.l_2;

final class ObsaTixVM$z$a<T, R> implements l_2<Long, InfoNoteViewModel.Gone> {
    public static final ObsaTixVM$z$a INSTANCE = new ObsaTixVM$z$a();

    @Override
    public final InfoNoteViewModel.Gone e(Long it) {
        l.i0.d.l_2.f(it, "it");
        return InfoNoteViewModel.Gone.INSTANCE;
    }
}
