/*
 * Provides one lazily created scheduler whose single named thread runs all submitted tasks one at
 * a time, in order.
 */
package com.alvavia.lib.unimvvm2.viewmodel

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors

private const val VIEWMODEL_THREAD_NAME = "ViewModelThread"
val VIEW_MODEL_SCHEDULER: Scheduler by lazy {
    Schedulers.from(Executors.newSingleThreadExecutor { runnable -> Thread(runnable, VIEWMODEL_THREAD_NAME) })
}
