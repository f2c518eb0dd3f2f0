/*
 * True when the granted permission set contains PHONE_STATE. An empty set gives false.
 */
package com.alvavia.usurvey.ui.dashboard

import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import io.reactivex.functions.Function

internal object PhoneStatePermissionMapper : Function<Set<PermissionsManager.Permission>, Boolean> {
    override fun apply(it: Set<PermissionsManager.Permission>) = it.contains(PermissionsManager.Permission.PHONE_STATE)
}
