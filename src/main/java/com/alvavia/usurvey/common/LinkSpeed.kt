/*
 * Holds download and upload throughputs; either direction may be null.
 */
package com.alvavia.usurvey.common

data class LinkSpeed(
        val download: DataThroughput?,
        val upload: DataThroughput?
)
