/*
 * Runs posted tasks one at a time, in order, on a single HandlerThread that starts at
 * construction, and newInstance wraps it as an RxJava Scheduler.
 */
package com.alvavia.lib.discovery.net.scanner.util

import android.os.Handler
import android.os.HandlerThread
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

class HandlerThreadScheduler : Executor {
    private val handlerThread: HandlerThread = HandlerThread("DiscoveryThreadScheduler")
    private val handler: Handler

    init {
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }

    override fun execute(command: Runnable) {
        handler.post(command)
    }

    companion object {
        fun newInstance(): Scheduler {
            return Schedulers.from(HandlerThreadScheduler())
        }
    }
}
