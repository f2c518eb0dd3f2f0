/*
 * Creates RxJava schedulers backed by dedicated threads: either a HandlerThread's looper, a single
 * named thread, or a fixed pool of numbered threads.
 */
package com.alvavia.usurvey.utility

import android.os.HandlerThread
import android.os.Process

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors
import java.util.concurrent.Semaphore
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

object CustomSchedulers {
    fun looperScheduler(id: String, priority: Int = Process.THREAD_PRIORITY_BACKGROUND): Scheduler {
        val sync = Semaphore(0)
        val thread = object : HandlerThread(id, priority) {
            override fun onLooperPrepared() {
                sync.release()
            }
        }
        thread.start()
        // Blocks the caller until onLooperPrepared releases the permit, so thread.looper is ready
        // before the scheduler is built.
        sync.acquireUninterruptibly()
        return AndroidSchedulers.from(thread.looper)
    }

    fun newThread(name: String): Scheduler {
        return Schedulers.from(Executors.newSingleThreadExecutor { Thread(it, name) })
    }

    fun newThreadPool(size: Int, poolName: String): Scheduler {
        val counter = AtomicInteger(0)
        return Schedulers.from(
            Executors.newFixedThreadPool(
                size,
                ThreadFactory { Thread(it, "$poolName[${counter.getAndIncrement()}]") }
            )
        )
    }
}
