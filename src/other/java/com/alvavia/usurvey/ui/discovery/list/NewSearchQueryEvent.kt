/*
 * UI event carrying a new search query string for the discovery list.
 */
package com.alvavia.usurvey.ui.discovery.list

import org.telnebex.view.model.UiEvent

data class NewSearchQueryEvent(val query: String) : UiEvent
