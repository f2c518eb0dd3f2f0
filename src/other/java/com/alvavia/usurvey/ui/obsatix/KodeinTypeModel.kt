/*
 * Kodein type token for binding and looking up ModelStore by type.
 */
package com.alvavia.usurvey.ui.obsatix

import store.ModelStore

import org.kodein.type.TypeReference

class KodeinTypeModel : TypeReference<ModelStore>()
