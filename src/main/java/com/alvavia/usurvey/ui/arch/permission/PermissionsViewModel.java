package com.alvavia.usurvey.ui.arch.permission;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;

import java.util.List;

/**
 * Views send Recheck requests in; PermissionRequest events come out.
 */
public abstract class PermissionsViewModel extends SealedViewModel<Object, PermissionsViewModel.Event> {

    public static abstract class ViewRequest {
        public static final class Recheck extends ViewRequest {
        }
    }

    public static abstract class Event {
        public static final class PermissionRequest extends Event {

            private final List<String> permissionIds;

            /**
             * The list is stored as passed, with no copy and no null check; later caller changes
             * show through getPermissionIds.
             */
            public PermissionRequest(List<String> permissionID) {
                this.permissionIds = permissionID;
            }

            public final List<String> getPermissionIds() {
                return this.permissionIds;
            }
        }
    }
}
