/*
 * Empty UI event the toolbar spinner dispatches to request the Wi-Fi list.
 */
package com.alvavia.usurvey.ui.signal.list

import org.telnebex.view.model.UiEvent

class OnShowWifiListClickedEvent : UiEvent
