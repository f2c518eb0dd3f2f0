/*
 * Describes the last speed test for display: either unavailable, or available with date, download
 * and upload texts.
 */
package com.alvavia.usurvey.ui.view.speedtest.last

import com.alvavia.usurvey.ui.model.Text

object LastSpeedtestInfo {

    sealed class Model {

        object Unavailable : Model()

        data class Available(
            val date: Text,
            val download: Text,
            val upload: Text
        ) : Model()
    }
}
