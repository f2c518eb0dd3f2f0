/*
 * Maps a set of granted permission types to whether it contains CAMERA. An empty set gives false.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.core.system.permissions.PermissionsManager;

import i.a.j0.l_2;

import java.util.Set;

final class ObsaTixVM$r<T, R> implements l_2<Set<? extends PermissionsManager.PermissionType>, Boolean> {
    public static final ObsaTixVM$r INSTANCE = new ObsaTixVM$r();

    @Override
    public final Boolean e(Set<? extends PermissionsManager.PermissionType> it) {
        l.i0.d.l_2.f(it, "it");
        return Boolean.valueOf(it.contains(PermissionsManager.PermissionType.CAMERA));
    }
}
