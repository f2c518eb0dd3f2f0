/*
 * UI event carrying the current filter text; equal queries make equal events.
 */
package com.alvavia.usurvey.ui.list.wifi

import org.telnebex.view.model.UiEvent

data class FilterQueryChangedEvent(val query: String) : UiEvent
