/*
 * Event with no data, signalling a switch to the Bluetooth list.
 */
package com.alvavia.usurvey.ui.list

import org.telnebex.view.model.UiEvent

class OnShowBluetoothListClickedEvent : UiEvent
