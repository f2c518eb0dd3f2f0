/*
 * UI event with no payload; a plain class, so instances compare by identity.
 */
package com.alvavia.usurvey.ui.home

import org.telnebex.view.model.UiEvent

internal class HomeNavigationOpenSettingsClicked : UiEvent
