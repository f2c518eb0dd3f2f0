/*
 * Maps a list of permission strings to a PermissionRequest action; the shared INSTANCE serves as
 * the map function for the permission request stream.
 */
package com.alvavia.usurvey.ui.arch.permission;

import io.reactivex.functions.Function;

import java.util.List;

final class PermissionRequestMapper<T, R> implements Function<List<String>, PermissionsViewModel.Action.PermissionRequest> {

    public static final PermissionRequestMapper INSTANCE = new PermissionRequestMapper();

    @Override
    public final PermissionsViewModel.Action.PermissionRequest apply(List<String> it) {
        return new PermissionsViewModel.Action.PermissionRequest(it);
    }
}
