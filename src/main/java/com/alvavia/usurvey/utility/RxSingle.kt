/*
 * Merges the singles, running them on the scheduler when one is given, and after each result emits
 * a copy of all results so far, in completion order.
 */
package com.alvavia.usurvey.utility

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single

object RxSingle {

    fun <T> mergeAsList(singles: Collection<Single<T>>, scheduler: Scheduler?): Flowable<List<T>> {
        val tempList: MutableList<T> = mutableListOf()

        val flowable = Single.merge(singles)
            .let { flowable -> if (scheduler != null) flowable.subscribeOn(scheduler) else flowable }

        // The copy in map keeps already emitted lists from changing as later results arrive.
        return flowable
            .doOnNext { t -> synchronized(tempList) { tempList.add(t) } }
            .map { tempList.map { it } }
    }
}
