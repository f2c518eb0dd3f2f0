package com.alvavia.usurvey.ui.wireless.obsatix;

import java.util.Comparator;

import l.t;

/**
 * Orders entries by their timestamp, newest first.
 */
public final class ObsaTixVM$v$a$a<T> implements Comparator<T> {
    /**
     * Second is passed before first, and that swap is what reverses the order.
     */
    @Override
    public final int compare(T first, T second) {
        return l.e0.a.c((Long) ((t) second).g(), (Long) ((t) first).g());
    }
}
