/*
 * Lazy initializer for the request subject that accept feeds and viewRequests exposes. As a
 * serialized PublishSubject it accepts requests from any thread, but requests sent before a
 * subscriber exists are dropped.
 */
package com.alvavia.lib.unimvvm2.viewmodel;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewRequestSubjectFactory extends Lambda implements Function0 {
    public static final ViewRequestSubjectFactory INSTANCE = new ViewRequestSubjectFactory();

    ViewRequestSubjectFactory() {
        super(0);
    }

    @Override
    public final Subject invoke() {
        return PublishSubject.create().toSerialized();
    }
}
