/*
 * Wraps a single Boolean flag in a data-class UiEvent that compares by value.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import org.telnebex.view.model.UiEvent

data class LinkedOnTopClickedEvent(
    val enabled: Boolean
) : UiEvent
