/*
 * Kodein type token for binding and looking up ConnectionInfo.Provider by type.
 */
package com.alvavia.usurvey.ui.obsatix

import org.kodein.type.TypeReference

import connection.ConnectionInfo

class KodeinTypeConnectionType : TypeReference<ConnectionInfo.Provider>()
