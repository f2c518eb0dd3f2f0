/*
 * UI event carrying the search view's text, dispatched on each edit or submit.
 */
package com.alvavia.usurvey.ui.list.ble

import org.telnebex.view.model.UiEvent

data class FilterQueryChangedEvent(val query: String) : UiEvent
