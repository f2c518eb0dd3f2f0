/*
 * Contract for starting foreground-only sync work as one Completable.
 */
package com.alvavia.usurvey.model.sync

import io.reactivex.Completable

interface AppInForegroundSynchronizer {

    fun syncOnForeground(): Completable

}
