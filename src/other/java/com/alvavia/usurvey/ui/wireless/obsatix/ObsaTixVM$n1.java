/*
 * Wraps a Text in a Selector.Label.TextLabel, with mask 2 leaving the label's second constructor
 * argument at its default. The single INSTANCE holds no state.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.common.content.Text;
import com.alvavia.usurvey.common.widget.selection.Selector;

import i.a.j0.l_2;

final class ObsaTixVM$n1<T, R> implements l_2<Text, Selector.Label> {
    public static final ObsaTixVM$n1 INSTANCE = new ObsaTixVM$n1();

    @Override
    public final Selector.Label e(Text text) {
        l.i0.d.l_2.f(text, "text");
        return new Selector.Label.TextLabel(text, null, 2, null);
    }
}
