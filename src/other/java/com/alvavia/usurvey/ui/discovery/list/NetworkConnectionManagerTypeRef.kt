/*
 * Subclassing TypeReference keeps the NetworkConnectionManager type at runtime for Kodein type
 * lookups.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager

import org.kodein.di.TypeReference

class NetworkConnectionManagerTypeRef : TypeReference<NetworkConnectionManager>()
