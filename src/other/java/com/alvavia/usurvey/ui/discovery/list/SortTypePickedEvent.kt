/*
 * UI event carrying the sort type picked for the discovery list state.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.ui.state.DiscoveryListState
import org.telnebex.view.model.UiEvent

data class SortTypePickedEvent(val sortType: DiscoveryListState.SortType) : UiEvent
