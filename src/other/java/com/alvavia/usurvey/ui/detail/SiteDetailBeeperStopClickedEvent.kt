/*
 * Marker UiEvent with no fields, so every instance signals the same stop-beeper click.
 */
package com.alvavia.usurvey.ui.detail

import org.telnebex.view.model.UiEvent

class SiteDetailBeeperStopClickedEvent : UiEvent
