/*
 * UiEvent carrying a filter query string; events with equal queries compare equal.
 */
package com.alvavia.usurvey.ui.signal.list.ble

import org.telnebex.view.model.UiEvent

data class FilterQueryChangedEvent(val query: String) : UiEvent
