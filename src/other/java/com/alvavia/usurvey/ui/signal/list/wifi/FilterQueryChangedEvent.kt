/*
 * Wraps the query string in a UiEvent; two events with the same query compare equal.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import org.telnebex.view.model.UiEvent

data class FilterQueryChangedEvent(
    val query: String
) : UiEvent
