/*
 * Builds, on each c() call, an h_2 from a g_2.b around the held fragment and the fragment's
 * arguments, or Bundle.EMPTY when it has none; BluetoothList.ListFragment passes itself in when
 * wiring its view model.
 */
package com.alvavia.usurvey.ui.app.wireless.bluetooth.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import g.f.e.a.b.h_2;

import l.i0.d.l_2;
import l.i0.d.m_2;

public final class ListViewModelFactory extends m_2<h_2> implements l.i0.c.a<h_2> {
    final Fragment fragment;

    @Override
    public final h_2 c() {
        g.f.e.a.b.g_2.b builder = new g.f.e.a.b.g_2.b(fragment);
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            bundle = Bundle.EMPTY;
        }
        l_2.e(bundle, "arguments ?: Bundle.EMPTY");
        return new h_2(builder, bundle);
    }

    public ListViewModelFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
