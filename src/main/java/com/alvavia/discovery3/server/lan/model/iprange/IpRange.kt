/*
 * Inclusive IPv4 address range held as numbers.
 */
package com.alvavia.discovery3.server.lan.model.iprange

data class IpRange(
        var from: Long,
        var to: Long
) {
    /**
     * Both ends count, so from equal to to gives 1.
     */
    val size: Long
        get() = to - from + 1
}
