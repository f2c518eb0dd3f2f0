/*
 * Payload-free UI event; as a non-data class, two instances are never equal.
 */
package com.alvavia.usurvey.ui.home

import org.telnebex.view.model.UiEvent

internal class HomeNavigationPrivacyPolicyClicked : UiEvent
