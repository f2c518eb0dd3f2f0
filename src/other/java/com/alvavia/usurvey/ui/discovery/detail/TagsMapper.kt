/*
 * Maps a discovery result to its display tags by calling the tags extension with this context and
 * true as its second argument.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.content.Context
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.ui.discovery.DiscoveryResultTag
import com.alvavia.usurvey.ui.discovery.tags
import io.reactivex.functions.Function

internal class TagsMapper(
    private val context: Context
) : Function<DiscoveryResult, List<DiscoveryResultTag>> {
    override fun apply(result: DiscoveryResult): List<DiscoveryResultTag> = result.tags(context, true)
}
