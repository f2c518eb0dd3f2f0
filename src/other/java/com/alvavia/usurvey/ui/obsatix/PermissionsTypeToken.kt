/*
 * Captures the PermissionsManager type for Kodein lookups through TypeReference subclassing.
 */
package com.alvavia.usurvey.ui.obsatix

import com.alvavia.usurvey.model.android.permissions.PermissionsManager

import org.kodein.type.TypeReference

class PermissionsTypeToken : TypeReference<PermissionsManager>()
