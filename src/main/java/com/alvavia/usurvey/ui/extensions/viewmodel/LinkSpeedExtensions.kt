/*
 * Turns an optional link speed into display text for each direction, formatted with a context as
 * Mbps. A null speed or a null direction gives Text.Hidden.
 */
package com.alvavia.usurvey.ui.extensions.viewmodel

import com.alvavia.usurvey.common.LinkSpeed
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Text

fun LinkSpeed?.textValueDownload(): Text {
    return this?.download?.let { value -> Text.Factory("download$value") { ctx ->
        "${value.mbps} ${ctx.getString(R.string.unit_mbps)}"
    }}
            ?: Text.Hidden
}

fun LinkSpeed?.textValueUpload(): Text {
    return this?.upload?.let { value -> Text.Factory("upload$value") { ctx ->
        "${value.mbps} ${ctx.getString(R.string.unit_mbps)}"
    }}
            ?: Text.Hidden
}
