/*
 * Subclassing TypeReference keeps the IDiscoveryManager type at runtime for Kodein lookups.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.discovery.IDiscoveryManager

import org.kodein.di.TypeReference

class DiscoveryManagerTypeRef : TypeReference<IDiscoveryManager>()
