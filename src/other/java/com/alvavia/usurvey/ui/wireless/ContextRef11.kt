package com.alvavia.usurvey.ui.wireless

import android.content.Context

import org.kodein.type.TypeReference

/**
 * Simple class to help kodein with typing
 */
class ContextRef11 : TypeReference<Context>()
