/*
 * Subclassing TypeReference captures ViewRouter as a runtime type token for Kodein.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.arch.routing.ViewRouter

import org.kodein.type.TypeReference

class WifiSignalDetailRouterRef : TypeReference<ViewRouter>()
