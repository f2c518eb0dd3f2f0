package com.alvavia.lib.utils

/**
 * Shortcut for "" to improve readibility.
 */
const val EMPTY_STRING = ""
