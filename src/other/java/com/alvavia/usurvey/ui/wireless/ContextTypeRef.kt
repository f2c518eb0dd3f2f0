/*
 * Records the Android Context type as a Kodein type token.
 */
package com.alvavia.usurvey.ui.wireless

import android.content.Context
import org.kodein.type.TypeReference

internal class ContextTypeRef : TypeReference<Context>()
