/*
 * Maps a radio protocol string to a region code, case-insensitively, by prefix first and then by
 * suffix.
 */
package app.network2

import java.util.Locale
import wifi.RegionCode

internal object RegionCodeParser {
    fun parseRegionCode(str: String) =
        str.lowercase(Locale.US).let {
            when {
                // Prefixes are tried before suffixes, so "axn" gives AX rather than N, and "x5"
                // matches nothing and yields null.
                it.startsWith("ac") -> RegionCode.AC
                it.startsWith("ad") -> RegionCode.AD
                it.startsWith("ax") -> RegionCode.AX
                it.startsWith("be") -> RegionCode.BE
                it.endsWith("n") -> RegionCode.N
                it.endsWith("g") -> RegionCode.G
                it.endsWith("b") -> RegionCode.B
                it.endsWith("a") -> RegionCode.A
                else -> null
            }
        }
}
