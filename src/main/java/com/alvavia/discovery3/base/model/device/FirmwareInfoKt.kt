/*
 * Builds display strings for FirmwareInfo: a hyphenated version gets revision, date and time
 * appended, and buildNumber returns the revision.
 */
@file:JvmName("FirmwareInfoKt")

package com.alvavia.discovery3.base.model.device

import kotlin.text.contains

fun FirmwareInfo.formatAsSimple(): String {
    if (version.contains("-")) {
        return "$version-$revision.$date.$time"
    }
    return version
}

val FirmwareInfo.buildNumber: String
    get() = revision
