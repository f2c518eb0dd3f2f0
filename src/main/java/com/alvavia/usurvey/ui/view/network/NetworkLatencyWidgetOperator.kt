/*
 * Declares a stream of latency models for a NetworkLatencyWidget to show.
 */
package com.alvavia.usurvey.ui.view.network

import com.alvavia.usurvey.ui.view.latency.NetworkLatencyWidget
import io.reactivex.Flowable

interface NetworkLatencyWidgetOperator {
    val state: Flowable<NetworkLatencyWidget.Model>
}
