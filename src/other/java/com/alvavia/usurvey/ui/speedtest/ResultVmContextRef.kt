/*
 * Captures the Android Context type at runtime through a subclassed Kodein TypeReference.
 */
package com.alvavia.usurvey.ui.speedtest

import android.content.Context

import org.kodein.type.TypeReference

class ResultVmContextRef : TypeReference<Context>()
