/*
 * Wraps service start and stop calls in Singles that make the call on the main thread once
 * subscribed; a null startService result throws inside create and reaches the subscriber as an
 * error.
 */
package com.alvavia.lib.utils.rx

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Runs start/stop service on main thread.
 */

fun Context.startServiceAsync(intent: Intent): Single<ComponentName> = Single
    .create<ComponentName> { s -> s.onSuccess(startService(intent)!!) }
    .subscribeOn(AndroidSchedulers.mainThread())

fun Context.stopServiceAsync(intent: Intent): Single<Boolean> = Single
    .create<Boolean> { s -> s.onSuccess(stopService(intent)) }
    .subscribeOn(AndroidSchedulers.mainThread())
