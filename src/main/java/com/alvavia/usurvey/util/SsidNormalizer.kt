package com.alvavia.usurvey.util

/**
 * Normalizes a network or device name as typed or stored: surrounding white space goes, and a name
 * that is then empty counts as no name (null).
 */
object SsidNormalizer {

    @JvmStatic
    fun normalize(name: String?): String? = name?.trim()?.takeUnless { it.isEmpty() }
}
