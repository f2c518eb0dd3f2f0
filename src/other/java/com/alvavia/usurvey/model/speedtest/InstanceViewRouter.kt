/*
 * Captures ViewRouter as a Kodein type token through its generic superclass.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import org.kodein.type.TypeReference

class InstanceViewRouter : TypeReference<ViewRouter>()
