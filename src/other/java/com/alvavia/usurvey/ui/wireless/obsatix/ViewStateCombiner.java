/*
 * Assembles the header content from five upstream values as an RxJava Function5. The first value
 * is cast to the connection icon and the other four to Text, and all are passed in argument order
 * to ObsaTixHeader.Content. A value of the wrong type fails with ClassCastException.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.design.res.ConnectionIcon;
import com.alvavia.usurvey.design.res.Text;
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTixHeader;

import io.reactivex.functions.Function5;

import kotlin.jvm.internal.Intrinsics;

public final class ViewStateCombiner<T1, T2, T3, T4, T5, R> implements Function5<T1, T2, T3, T4, T5, R> {
    @Override
    public final R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5) {
        Intrinsics.g(t1, "t1");
        Intrinsics.g(t2, "t2");
        Intrinsics.g(t3, "t3");
        Intrinsics.g(t4, "t4");
        Intrinsics.g(t5, "t5");
        ConnectionIcon connectionIcon = (ConnectionIcon) t1;
        return (R) new ObsaTixHeader.Content(connectionIcon, (Text) t2, (Text) t3, (Text) t4, (Text) t5);
    }
}
