/*
 * A Kodein type reference that carries HostLookup as a type token.
 */
package app.device.detail

import lookup.HostLookup
import org.kodein.type.TypeReference

class NetworkInfoTypeToken : TypeReference<HostLookup>()
