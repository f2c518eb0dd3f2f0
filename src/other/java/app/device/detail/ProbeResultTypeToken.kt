/*
 * A Kodein type reference that carries ProbeResult as a type token.
 */
package app.device.detail

import network.ProbeResult
import org.kodein.type.TypeReference

class ProbeResultTypeToken : TypeReference<ProbeResult>()
