/*
 * Captures Context as a runtime type so Kodein can look it up.
 */
package com.alvavia.usurvey.ui.speedtest

import android.content.Context
import org.kodein.type.TypeReference

class ContextTypeRef: TypeReference<Context>()
