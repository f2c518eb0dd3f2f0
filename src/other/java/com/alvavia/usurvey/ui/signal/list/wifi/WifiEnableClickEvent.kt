/*
 * Marker UI event with no data. Its type alone identifies it.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import org.telnebex.view.model.UiEvent

class WifiEnableClickEvent : UiEvent
