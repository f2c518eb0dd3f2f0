/*
 * Subclassing TypeReference records ViewRouter as a Kodein type token.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import org.kodein.type.TypeReference

internal class ViewRouterTypeRef : TypeReference<ViewRouter>()
