/*
 * Subclassing TypeReference keeps the WifiConnection type at runtime for Kodein lookups.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.wifi.connection.WifiConnection

import org.kodein.di.TypeReference

class WifiConnectionTypeRef : TypeReference<WifiConnection>()
