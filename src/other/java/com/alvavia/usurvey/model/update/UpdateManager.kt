/*
 * Runs a single update pass on the io scheduler, reporting progress as UpdateStatus values and
 * running the database step through the dependency graph. getUpdate returns one shared stream, so
 * concurrent subscribers share one run and a late subscriber first receives the latest status.
 */
package com.alvavia.usurvey.model.update

import com.github.salomonbrys.kodein.instance
import com.alvavia.usurvey.dependencyGraph
import com.alvavia.usurvey.model.db.USurveyDB
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class UpdateManager : IUpdateManager {

  private val update = Observable.create<UpdateStatus> { emitter: ObservableEmitter<UpdateStatus> ->
    Timber.d("Update started")
    emitter.onNext(UpdateStatus.INIT)

    // DB
    Timber.d("Update - DB")
    // Emitted before the database work starts, so observers see the DB stage while speedTestDB
    // runs.
    emitter.onNext(UpdateStatus.DB)
    val db = dependencyGraph().instance<USurveyDB>()
    db.speedTestDB()

    Timber.d("Update finished")
    emitter.onNext(UpdateStatus.FINISHED)
    emitter.onComplete()
  }
    .subscribeOn(Schedulers.io())
    .replay(1)
    .refCount()

  override fun getUpdate(): Observable<UpdateStatus> {
    return update
  }
}
