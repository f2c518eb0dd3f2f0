/*
 * Kodein type token for binding and looking up ApModelProvider by type.
 */
package com.alvavia.usurvey.ui.obsatix

import org.kodein.type.TypeReference

import apmodel.ApModelProvider

class KodeinTypeApModel : TypeReference<ApModelProvider>()
