/*
 * Once created, starts two streams. One holds a foreground token from AppUIStateManager while the
 * activity is at least STARTED, and the other runs Synchronizer.syncAll.
 */
package com.alvavia.usurvey.ui.arch.sync

import androidx.lifecycle.Lifecycle
import com.alvavia.usurvey.model.sync.Synchronizer
import com.alvavia.usurvey.model.ui.state.AppUIStateManager

import io.reactivex.Completable

class DefaultActivitySyncModel(
        val synchronizer: Synchronizer,
        val foregroundManager: AppUIStateManager
) : ActivitySynchronizerModel() {

    // ---------------------------------------------------------------------------------------------

    val activityInForegroundObservable: Completable = lifecycleState()
            .map { it.isAtLeast(Lifecycle.State.STARTED) }
            .distinctUntilChanged()
            .switchMapCompletable { activityVisible -> if (activityVisible) foregroundManager.getForegroundToken() else Completable.complete() }

    // ---------------------------------------------------------------------------------------------

    override fun onViewModelCreated() {

        // Update foreground state
        activityInForegroundObservable.observe()

        // Sync data
        synchronizer.syncAll().observe()
    }

}
