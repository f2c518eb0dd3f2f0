package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.ui.state.AppUIStateManager

import org.kodein.type.TypeReference

/**
 * Simple class to help kodein with typing
 */
class AppUIStateManagerRef14 : TypeReference<AppUIStateManager>()
