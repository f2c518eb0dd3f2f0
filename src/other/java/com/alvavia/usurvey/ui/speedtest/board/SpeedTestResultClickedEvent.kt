/*
 * A UiEvent that carries the stored speed test result it refers to.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.model.db.speedtest.SpeedTestResultPersistent
import org.telnebex.view.model.UiEvent

class SpeedTestResultClickedEvent(
        val result: SpeedTestResultPersistent) : UiEvent
