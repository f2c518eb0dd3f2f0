/*
 * UiEvent with no properties, so its type alone signals the click; instances compare by identity.
 */
package com.alvavia.usurvey.ui.speedtest.board

import org.telnebex.view.model.UiEvent

class ShowMoreNetworkInfoEventClicked : UiEvent
