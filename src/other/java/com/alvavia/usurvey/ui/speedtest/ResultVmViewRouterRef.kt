/*
 * Captures the ViewRouter type at runtime through a subclassed Kodein TypeReference.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.arch.routing.ViewRouter

import org.kodein.type.TypeReference

class ResultVmViewRouterRef : TypeReference<ViewRouter>()
