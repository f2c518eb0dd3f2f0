/*
 * Synchronizer model whose creation hook does nothing, so it starts no work.
 */
package com.alvavia.usurvey.ui.arch.sync

class NoSyncModel : ActivitySynchronizerModel() {

    override fun onViewModelCreated() {
        // do nothing
    }

}
