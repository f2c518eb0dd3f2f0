package com.alvavia.usurvey.utility

/**
 * The text itself, or null when it is null, empty or only whitespace.
 */
fun <T : CharSequence> T?.nullIfBlank(): T? = if (isNullOrBlank()) null else this
