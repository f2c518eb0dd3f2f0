/*
 * Lays out a FloorplanState as six lines: center x and y and position x and y in metres, and both
 * rotations in degrees. Each line ends with a newline, the last one included.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.common.content.Text;

import i.a.j0.l_2;

final class ObsaTixVM$v$c<T, R> implements l_2<ObsaTixVM.FloorplanState, Text.Literal> {
    public static final ObsaTixVM$v$c INSTANCE = new ObsaTixVM$v$c();

    @Override
    public final Text.Literal e(ObsaTixVM.FloorplanState fstate) {
        l.i0.d.l_2.f(fstate, "fstate");
        return new Text.Literal("CX: " + fstate.getCenter().x + " m\nCY: " + fstate.getCenter().y + " m\nR: " + fstate.getRotation() + "°\nPX: " + fstate.getPosition().x + " m\nPY: " + fstate.getPosition().y + " m\nPR: " + fstate.getPositionRotation() + "°\n", false, 2, null);
    }
}
