package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.common.ui.util.SearchFilter
import com.alvavia.usurvey.model.discovery.DiscoveryResult

import org.kodein.di.TypeReference

/**
 * Subclassing TypeReference keeps the generic SearchFilter<DiscoveryResult> type, which a plain
 * class literal would erase.
 */
class SearchFilterTypeRef : TypeReference<SearchFilter<DiscoveryResult>>()
