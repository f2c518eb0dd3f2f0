/*
 * A Kodein type reference that carries PortScanner.Factory as a type token.
 */
package app.device.detail

import org.kodein.type.TypeReference
import portscan.PortScanner

class ScanStatusTypeToken : TypeReference<PortScanner.Factory>()
