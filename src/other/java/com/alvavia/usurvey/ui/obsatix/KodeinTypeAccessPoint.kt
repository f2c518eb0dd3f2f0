/*
 * Kodein type token for binding and looking up AccessPointRepository by type.
 */
package com.alvavia.usurvey.ui.obsatix

import accesspoints.AccessPointRepository

import org.kodein.type.TypeReference

class KodeinTypeAccessPoint : TypeReference<AccessPointRepository>()
