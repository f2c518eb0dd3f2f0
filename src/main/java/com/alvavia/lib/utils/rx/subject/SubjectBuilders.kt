/*
 * Factory helpers for RxJava subjects that let the element type be inferred.
 */
package com.alvavia.lib.utils.rx.subject

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

fun <T> publishSubject(): PublishSubject<T> = PublishSubject.create()

/**
 * A null argument gives a subject with no initial value.
 */
fun <T> behaviorSubject(initialValue: T? = null): BehaviorSubject<T> =
        initialValue?.let { BehaviorSubject.createDefault(it) } ?: BehaviorSubject.create()
