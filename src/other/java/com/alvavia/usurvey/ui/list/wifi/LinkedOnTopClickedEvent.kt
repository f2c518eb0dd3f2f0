/*
 * UI event for a click, carrying the resulting enabled flag as data.
 */
package com.alvavia.usurvey.ui.list.wifi

import org.telnebex.view.model.UiEvent

data class LinkedOnTopClickedEvent(val enabled: Boolean) : UiEvent
