/*
 * Subclassing TypeReference captures ViewRouter as a runtime Kodein type token.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import org.kodein.type.TypeReference

class ViewRouterTypeReference : TypeReference<ViewRouter>()
