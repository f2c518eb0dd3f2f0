/*
 * UI event with no fields; it uses the default identity-based equals.
 */
package com.alvavia.usurvey.ui.home

import org.telnebex.view.model.UiEvent

internal class HomeNavigationUbntAppsClicked : UiEvent
