/*
 * Fills a ChipGroup with one TagView per result tag, replacing any earlier children. tags() wraps
 * this as an RxJava Consumer for binding a stream.
 */
package com.alvavia.usurvey.ui.view

import com.google.android.material.chip.ChipGroup
import com.alvavia.usurvey.ui.discovery.DiscoveryResultTag
import io.reactivex.functions.Consumer

fun ChipGroup.setTags(tags: Collection<DiscoveryResultTag>) {
    removeAllViews()

    tags.map {
        TagView(context)
                .apply {
                    bgColor = it.color
                    tag = it.text
                }
    }
            .forEach { addView(it) }
}

fun ChipGroup.tags(): Consumer<Collection<DiscoveryResultTag>> = Consumer { setTags(it) }
