/*
 * Lazy initializer for SealedViewModel's lifecycle-state subject. Each invoke builds a new
 * serialized BehaviorSubject seeded with INITIALIZED, so a subscriber that arrives before any
 * lifecycle callback still receives INITIALIZED at once, and onNext calls from several threads are
 * serialized.
 */
package com.alvavia.lib.unimvvm2.viewmodel;

import androidx.lifecycle.Lifecycle;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InitialLifecycleStateFactory extends Lambda<Subject<Lifecycle.State>> implements Function0<Subject<Lifecycle.State>> {
    public static final InitialLifecycleStateFactory INSTANCE = new InitialLifecycleStateFactory();

    InitialLifecycleStateFactory() {
        super(0);
    }

    @Override
    public final Subject<Lifecycle.State> invoke() {
        return BehaviorSubject.createDefault(Lifecycle.State.INITIALIZED).toSerialized();
    }
}
