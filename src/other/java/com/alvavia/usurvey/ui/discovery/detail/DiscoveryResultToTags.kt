/*
 * Adapts the tags extension into an RxJava Function, so a stream of discovery results maps to tag
 * lists built with the held context and wrapToText set to true.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.content.Context

import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.ui.discovery.DiscoveryResultTag
import com.alvavia.usurvey.ui.discovery.tags

import io.reactivex.functions.Function

class DiscoveryResultToTags(private val context: Context) : Function<DiscoveryResult, List<DiscoveryResultTag>> {

    override fun apply(it: DiscoveryResult): List<DiscoveryResultTag> {
        return it.tags(context, wrapToText = true)
    }

}
