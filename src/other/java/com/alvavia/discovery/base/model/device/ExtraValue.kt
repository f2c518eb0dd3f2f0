/*
 * Common type for extra device attributes; each implementation supplies its own isSingle flag.
 */
package com.alvavia.discovery.base.model.device

interface ExtraValue {
    val isSingle: Boolean
}
