/*
 * Builds an h_2 from a fragment, pairing the fragment wrapped in g_2.b with its argument bundle.
 * If the fragment has no arguments, the shared empty bundle is used instead.
 * DeviceCustomizeFragment hands an instance of this to its view model delegate.
 */
package com.alvavia.usurvey.ui.app.common.device;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import g.f.e.a.b.g_2;
import g.f.e.a.b.h_2;

import l.i0.d.l_2;
import l.i0.d.m_2;

public final class DeviceCustomizePresenterFactory extends m_2<h_2> implements l.i0.c.a<h_2> {
    final Fragment fragment;

    public DeviceCustomizePresenterFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final h_2 c() {
        g_2.b owner = new g_2.b(this.fragment);
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            arguments = Bundle.EMPTY;
        }
        l_2.e(arguments, "arguments ?: Bundle.EMPTY");
        return new h_2(owner, arguments);
    }
}
