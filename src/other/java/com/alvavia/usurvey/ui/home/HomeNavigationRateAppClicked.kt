/*
 * UI event without data; equality is by reference, not by value.
 */
package com.alvavia.usurvey.ui.home

import org.telnebex.view.model.UiEvent

internal class HomeNavigationRateAppClicked : UiEvent
