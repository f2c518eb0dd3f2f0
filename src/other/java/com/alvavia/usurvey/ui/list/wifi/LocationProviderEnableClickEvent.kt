/*
 * UI event with no data; as a plain class, its instances compare by identity.
 */
package com.alvavia.usurvey.ui.list.wifi

import org.telnebex.view.model.UiEvent

class LocationProviderEnableClickEvent : UiEvent
