/*
 * Selects how lifecycle-aware streams share and replay items among subscribers.
 */
package com.alvavia.lib.unimvvm2.viewmodel.streams

enum class StreamCacheType {
    NONE,
    CACHE_WHILE_SUBSCRIBED,
    CACHE_PERMANENT
}
