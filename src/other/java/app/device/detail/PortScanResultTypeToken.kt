/*
 * A Kodein type reference that carries PortScanResult as a type token.
 */
package app.device.detail

import org.kodein.type.TypeReference
import portresults.PortScanResult

class PortScanResultTypeToken : TypeReference<PortScanResult>()
