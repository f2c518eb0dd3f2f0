/*
 * Marker UI event with no fields, raised for a speed test restart click.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import org.telnebex.view.model.UiEvent

class SpeedTestRestartClickedEvent : UiEvent
