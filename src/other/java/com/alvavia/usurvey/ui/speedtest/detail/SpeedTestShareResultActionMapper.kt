/*
 * Rx mapping step that turns a share-results click into a share action for the same file.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import io.reactivex.functions.Function

object SpeedTestShareResultActionMapper : Function<ShareResultsClickedEvent, ShareResultAction> {

    override fun apply(event: ShareResultsClickedEvent): ShareResultAction {
        return ShareResultAction(event.file)
    }

}
