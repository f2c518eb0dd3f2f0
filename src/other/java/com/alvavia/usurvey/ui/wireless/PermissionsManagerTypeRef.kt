/*
 * Subclassing TypeReference records PermissionsManager as a Kodein type token.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import org.kodein.type.TypeReference

internal class PermissionsManagerTypeRef : TypeReference<PermissionsManager>()
