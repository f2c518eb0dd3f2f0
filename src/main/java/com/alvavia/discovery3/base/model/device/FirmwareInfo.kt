/*
 * Parses a dot-separated firmware string into product, arch, version, revision, date and time,
 * where the version may cover several tokens.
 */
package com.alvavia.discovery3.base.model.device

import java.util.StringTokenizer

class FirmwareInfo(
	val product: String,
	val arch: String,
	val version: String,
	val revision: String,
	val date: String,
	val time: String
) {
	companion object {
		private const val SEPARATOR = "."

		fun parse(firmwareString: String): FirmwareInfo {
			val st = StringTokenizer(firmwareString, SEPARATOR)
			val tokenCount = st.countTokens()
			// StringTokenizer skips empty segments, so a string with fewer than six non-empty
			// parts gives Unknown fields and blank revision, date and time.
			if (tokenCount < 6) {
				return FirmwareInfo("Unknown", "Unknown", "Unknown", "", "", "")
			}
			val product = st.nextToken()
			val arch = st.nextToken()
			// This must run before the last three nextToken calls, because it takes every token
			// between arch and revision.
			val version = parseVersion(st, tokenCount)
			val revision = st.nextToken()
			val date = st.nextToken()
			val time = st.nextToken()
			return FirmwareInfo(product, arch, version, revision, date, time)
		}

		// The version takes every token between arch and the trailing revision, date and time
		private fun parseVersion(tokenizer: StringTokenizer, tokenCount: Int): String {
			// Five tokens are fixed, so a string of 7 tokens gives a two-part version such as 4.3,
			// joined again with a dot.
			val number = tokenCount - 5
			val buff = StringBuilder()
			for (i in 0 until number) {
				buff.append(tokenizer.nextToken())
				if (i != number - 1) {
					buff.append(SEPARATOR)
				}
			}

			return buff.toString()
		}
	}
}
