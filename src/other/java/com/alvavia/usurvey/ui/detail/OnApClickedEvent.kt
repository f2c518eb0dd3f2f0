/*
 * Event carrying the id of an access point the user clicked.
 */
package com.alvavia.usurvey.ui.detail

import org.telnebex.view.model.UiEvent

data class OnApClickedEvent(val id: Long) : UiEvent
