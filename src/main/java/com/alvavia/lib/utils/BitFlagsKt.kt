/*
 * Helpers for combining and testing Int bit flags.
 */
package com.alvavia.lib.utils

/**
 * True only when every bit of flag is set: 5 hasFlag 4 is true, 5 hasFlag 6 is false.
 */
infix fun Int.hasFlag(flag: Int) = (this and flag) == flag
infix fun Int.with(flag: Int) = this or flag

/**
 * Ors all flags together, so bitFlags(1, 4) gives 5; reduce throws on an empty vararg.
 */
fun bitFlags(vararg flags: Int) = flags.reduce { acc, flag -> acc or flag }
