/*
 * Parses comma-separated IP range text into a list of ranges with overlaps merged, delivered as an
 * Rx Single; isValid reuses parse and maps any error to false.
 */
package com.alvavia.lib.discovery.parser

import com.alvavia.lib.discovery.model.iprange.CidrIpRange
import com.alvavia.lib.discovery.model.iprange.ExplicitIpRange
import com.alvavia.lib.discovery.model.iprange.IpRange
import com.alvavia.lib.discovery.model.iprange.PartialIpRange
import com.alvavia.lib.discovery.model.iprange.SingleIpRange
import io.reactivex.Single

//--------------------------------------------------------------------
// Parser
//--------------------------------------------------------------------

class IpRangeParser {
    fun isValid(input: String?): Single<Boolean> {
        return parse(input)
            .map { true }
            .onErrorReturnItem(false)
    }

    fun parse(input: String?): Single<List<IpRange>> {
        return Single.create { emitter ->
            if (input == null) {
                // Exceptions thrown inside Single.create reach subscribers as an error rather than
                // escaping the call.
                throw IllegalArgumentException()
            }

            // strip spaces
            val normalizedString = input.replace("[ ]+".toRegex(), "")

            // lex the string
            val output = mutableListOf<IpRange>()
            val ranges = normalizedString.split(",")
            ranges.forEach {
                // The first matching pattern wins, so the order matters when more than one pattern
                // could match.
                val range = when {
                    SingleIpRange.REGEX.matches(it) -> SingleIpRange.parse(it)
                    CidrIpRange.REGEX.matches(it) -> CidrIpRange.parse(it)
                    PartialIpRange.REGEX.matches(it) -> PartialIpRange.parse(it)
                    ExplicitIpRange.REGEX.matches(it) -> ExplicitIpRange.parse(it)
                    else -> throw InvalidIpRangeException()
                }

                output.add(range)
            }

            // collapse overlapping ranges
            emitter.onSuccess(collapseOverlappingRanges(output))
        }
    }

    /**
     * Scans ranges by ascending start and keeps the latest merged range at index 0, so the output
     * comes out in descending start order. For 1-5, 3-8, 10-12: 3-8 extends 1-5 to 1-8 in place,
     * then 10-12 is prepended, giving 10-12, 1-8. Ranges that fall inside the head are dropped,
     * and touching ones such as 1-5 and 6-9 stay separate.
     */
    private fun collapseOverlappingRanges(ranges: List<IpRange>): List<IpRange> {
        return ranges
            .sortedBy { it.from }
            .fold(mutableListOf<IpRange>()) { a, b ->
                when {
                    a.isEmpty() -> {
                        a.add(b)
                    }

                    b.from <= a.first().to && b.to > a.first().to -> {
                        a.first().to = b.to
                    }
                    b.from > a.first().to -> {
                        a.add(0, b)
                    }
                    else -> {
                        // pass
                    }
                }
                a
            }
    }
}
