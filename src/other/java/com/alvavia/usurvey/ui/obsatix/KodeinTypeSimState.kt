/*
 * Kodein type token for binding and looking up SimManager by type.
 */
package com.alvavia.usurvey.ui.obsatix

import org.kodein.type.TypeReference

import sim.SimManager

class KodeinTypeSimState : TypeReference<SimManager>()
