/*
 * Declares the permission groups the app tracks, a stream of the currently granted set, and
 * Completables that signal a state change or ask for permissions.
 */
package com.alvavia.usurvey.model.android.permissions

import io.reactivex.Completable
import io.reactivex.Observable

interface PermissionsManager {

    enum class Permission {
        LOCATION, STORAGE, BLUETOOTH, PHONE_STATE
    }

    fun grantedPermissions(): Observable<Set<Permission>>

    fun observePermissionRequests(): Observable<List<String>>

    fun notifyPermissionsStateChanged(): Completable

    fun requestPermission(vararg permission: Permission): Completable

}
