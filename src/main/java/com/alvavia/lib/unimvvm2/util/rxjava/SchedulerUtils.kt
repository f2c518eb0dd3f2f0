/*
 * Shifts delivery of an Observable's downstream emissions onto the Android main thread.
 */
package com.alvavia.lib.unimvvm2.util.rxjava

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

fun <T> Observable<T>.observeOnMainThread(): Observable<T> = this.observeOn(AndroidSchedulers.mainThread())
