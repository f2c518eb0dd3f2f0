/*
 * Holds one MAC analysis outcome, with nullable fields for parts that may be absent.
 */
package com.alvavia.usurvey.model.mac

data class MacAnalyzerResult(
        val inputMac: String,
        val isValid: Boolean,
        val macAddressNoDelimiters: String?,
        val vendor: String?,
        val isVirtual: Boolean,
        val physicalMacIdentifier: String?
) {
    companion object {
        /**
         * A getter, so each access builds a fresh instance with empty input.
         */
        val INVALID_RESULT: MacAnalyzerResult
            get() = MacAnalyzerResult("", false, null, null, false, null)
    }
}
