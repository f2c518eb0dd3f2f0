/*
 * Builds an h_2 from a g_2.b made from the given fragment and that fragment's argument bundle; c
 * builds a new one on each call, reading the arguments at that moment.
 */
package com.alvavia.usurvey.ui.app.speedtest.test.feedback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import g.f.e.a.b.g_2;
import g.f.e.a.b.h_2;

import l.i0.d.l_2;
import l.i0.d.m_2;

/**
 * Supplies the view model owner of the fragment together with its arguments.
 */
public final class ArgsProvider extends m_2<h_2> implements l.i0.c.a<h_2> {
    private final Fragment fragment;

    @Override
    public final h_2 c() {
        g_2.b manager = new g_2.b(fragment);
        Bundle arguments = this.fragment.getArguments();
        // A fragment created without arguments yields Bundle.EMPTY instead of null, so h_2 always
        // receives a bundle.
        if (arguments == null) {
            arguments = Bundle.EMPTY;
        }
        l_2.e(arguments, "arguments ?: Bundle.EMPTY");
        return new h_2(manager, arguments);
    }

    public ArgsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
