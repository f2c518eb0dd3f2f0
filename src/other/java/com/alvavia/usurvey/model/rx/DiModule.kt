/*
 * Binds an RxJava Scheduler for each AppScheduler value in Kodein; the multiton reuses one
 * instance per value.
 */
package com.alvavia.usurvey.model.rx

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.multiton

val modelRxModule = Kodein.Module("model.network") {
    bind<Scheduler>() with multiton { type: AppScheduler ->
        when (type) {
            // Backed by one thread, so tasks scheduled here run one at a time, in order.
            AppScheduler.ANDROID_OS_RESULT_PROCESSING -> Schedulers.from(Executors.newSingleThreadExecutor())
        }
    }
}
