/*
 * A marker UiEvent with no data, signalling a speed test start request.
 */
package com.alvavia.usurvey.ui.speedtest.board

import org.telnebex.view.model.UiEvent

class SpeedTestStartClickedEvent : UiEvent
