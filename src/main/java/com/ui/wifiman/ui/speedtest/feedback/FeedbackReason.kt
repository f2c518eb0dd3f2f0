/*
 * Enumerates the four reasons a user can pick for speed test feedback.
 */
package com.ui.wifiman.ui.speedtest.feedback

internal enum class FeedbackReason {
    CONNECTIVITY,
    LATENCY,
    THROUGHPUT,
    NOT_AS_EXPECTED,
}
