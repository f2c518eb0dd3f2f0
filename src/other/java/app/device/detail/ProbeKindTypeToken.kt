/*
 * A Kodein type reference that carries NetworkInfo.Factory as a type token.
 */
package app.device.detail

import network.NetworkInfo
import org.kodein.type.TypeReference

class ProbeKindTypeToken : TypeReference<NetworkInfo.Factory>()
