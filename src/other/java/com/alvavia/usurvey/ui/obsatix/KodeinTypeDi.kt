/*
 * Kodein type token for binding and looking up DependencyProvider by type.
 */
package com.alvavia.usurvey.ui.obsatix

import inject.DependencyProvider

import org.kodein.type.TypeReference

class KodeinTypeDi : TypeReference<DependencyProvider>()
