/*
 * Exposes latency widget models as a Flowable stream for subscribers to observe.
 */
package com.alvavia.usurvey.ui.view.network

import com.alvavia.usurvey.ui.view.latency.NetworkLatencyWidget
import io.reactivex.Flowable

interface NetworkLatencyOperator {
    val state: Flowable<NetworkLatencyWidget.Model>
}
