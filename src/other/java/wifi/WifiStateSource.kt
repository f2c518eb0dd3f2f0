/*
 * Exposes the current WifiState as a stream that observers can follow.
 */
package wifi

import stream.StateStream

interface WifiStateSource {
    val stateFlow: StateStream<WifiState>
}
