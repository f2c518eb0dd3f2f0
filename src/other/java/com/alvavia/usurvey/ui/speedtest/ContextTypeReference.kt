/*
 * Subclassing TypeReference captures the Android Context type as a Kodein type token.
 */
package com.alvavia.usurvey.ui.speedtest

import android.content.Context
import org.kodein.type.TypeReference

class ContextTypeReference : TypeReference<Context>()
