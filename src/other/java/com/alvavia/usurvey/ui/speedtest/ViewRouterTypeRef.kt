/*
 * Captures ViewRouter as a runtime type for Kodein lookups.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import org.kodein.type.TypeReference

class ViewRouterTypeRef: TypeReference<ViewRouter>()
