/*
 * UI event holding a HomeSection; two events are equal when their sections are.
 */
package com.alvavia.usurvey.ui.home

import org.telnebex.view.model.UiEvent

internal data class SectionChangedEvent(val section: HomeSection) : UiEvent
