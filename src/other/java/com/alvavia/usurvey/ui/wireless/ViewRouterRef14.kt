package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.arch.routing.ViewRouter

import org.kodein.type.TypeReference

/**
 * Simple class to help kodein with typing
 */
class ViewRouterRef14 : TypeReference<ViewRouter>()
