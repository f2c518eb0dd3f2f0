/*
 * Declares a stream of network info states for the view to render.
 */
package com.alvavia.usurvey.ui.view.network

import io.reactivex.Flowable

interface NetworkInfoViewOperator {
    val networkState: Flowable<NetworkInfo.State>
}
