/*
 * Holds the selected band, the supported bands, and optional access point counts keyed by band.
 */
package wifi.component

import band.WifiBand
import common.OptionalValue

data class Model(
    val selected: WifiBand?,
    val supported: List<WifiBand>,
    val apCount: Map<OptionalValue<WifiBand>, Int>? = null,
)
