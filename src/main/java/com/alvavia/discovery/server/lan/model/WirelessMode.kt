/*
 * Maps numeric wireless mode codes to named modes; forCode returns null for an unknown code.
 */
package com.alvavia.discovery.server.lan.model

enum class WirelessMode(val code: Int) {
    UNDEFINED(-1),
    AUTO(0),
    ADHOC(1),
    MANAGED(2),
    MASTER(3),
    REPEATER(4),
    SECONDARY(5),
    MONITOR(6),
    ;

    companion object {
        fun forCode(code: Int): WirelessMode? = values().find { it.code == code }
    }
}
