/*
 * Describes the port scanner screen: Idle carries a start button state, Started carries progress
 * and found service rows, and StartClicked is its only event.
 */
package com.alvavia.usurvey.ui.app.discovery.detail.portscanner

import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.progress.ProgressStateView

object PortScanner {

    sealed class Model {
        /**
         * Shared by both states, so the title renders without a type check.
         */
        abstract val title: Text

        data class Idle(
            override val title: Text,
            val button: WMButton.State
        ) : Model()

        data class Started(
            override val title: Text,
            val progress: ProgressStateView.State,
            val foundServices: List<PortScannerAdapter.Item>
        ) : Model()
    }

    sealed class Event {
        object StartClicked : Event()
    }
}
