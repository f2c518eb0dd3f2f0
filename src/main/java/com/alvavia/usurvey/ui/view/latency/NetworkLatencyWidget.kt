package com.alvavia.usurvey.ui.view.latency

import com.alvavia.usurvey.ui.model.Text

object NetworkLatencyWidget {

    /**
     * The four hosts of the widget's row, in the order they are shown.
     */
    data class Model(
        val host1: Host,
        val host2: Host,
        val host3: Host,
        val host4: Host
    )

    data class Host(
        val hostname: Text,
        val entry: Text
    )
}
