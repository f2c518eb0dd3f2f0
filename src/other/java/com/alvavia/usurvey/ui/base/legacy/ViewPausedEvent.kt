/*
 * Empty UI event; handlers tell it apart only by its class.
 */
package com.alvavia.usurvey.ui.base.legacy

import org.telnebex.view.model.UiEvent

class ViewPausedEvent : UiEvent
