package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.android.permissions.PermissionsManager

import org.kodein.type.TypeReference

/**
 * Simple class to help kodein with typing
 */
class PermissionsManagerRef14 : TypeReference<PermissionsManager>()
