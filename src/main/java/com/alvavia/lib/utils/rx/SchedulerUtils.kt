/*
 * Moves downstream delivery of an Observable's emissions onto the Android main thread.
 */
package com.alvavia.lib.utils.rx

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

fun <T> Observable<T>.observeOnMainThread(): Observable<T> = this.observeOn(AndroidSchedulers.mainThread())
