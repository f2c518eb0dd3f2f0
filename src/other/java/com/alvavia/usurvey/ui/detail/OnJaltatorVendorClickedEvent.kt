/*
 * A UI event with no data, identified by its type alone.
 */
package com.alvavia.usurvey.ui.detail

import org.telnebex.view.model.UiEvent

class OnJaltatorVendorClickedEvent : UiEvent
