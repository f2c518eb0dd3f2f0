/*
 * Lazy initializer for the event subject behind dispatchToView and viewModelEvents. A
 * PublishSubject replays nothing, so events dispatched while no view is subscribed are lost;
 * toSerialized lets several threads call onNext.
 */
package com.alvavia.lib.unimvvm2.viewmodel;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelEventSubjectFactory extends Lambda implements Function0 {
    public static final ViewModelEventSubjectFactory INSTANCE = new ViewModelEventSubjectFactory();

    ViewModelEventSubjectFactory() {
        super(0);
    }

    @Override
    public final Subject invoke() {
        return PublishSubject.create().toSerialized();
    }
}
