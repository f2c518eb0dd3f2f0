/*
 * Appends the given items, in argument order, after the receiver completes.
 */
package com.alvavia.lib.utils.rx.observable

import io.reactivex.Observable

fun <T> Observable<T>.endWith(vararg item: T): Observable<T> {
  return this.concatWith(Observable.fromArray<T>(*item))
}
