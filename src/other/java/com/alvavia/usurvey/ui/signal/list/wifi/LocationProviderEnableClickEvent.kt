/*
 * Declares a UiEvent with no fields; as a plain class, each instance is distinct from every other.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import org.telnebex.view.model.UiEvent

class LocationProviderEnableClickEvent : UiEvent
