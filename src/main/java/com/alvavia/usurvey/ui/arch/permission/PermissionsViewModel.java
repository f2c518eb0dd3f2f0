package com.alvavia.usurvey.ui.arch.permission;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;

import java.util.List;

/**
 * Views send PermissionsStateChanged events in; PermissionRequest actions come out.
 */
public abstract class PermissionsViewModel extends SealedViewModel<PermissionsViewModel.Event, PermissionsViewModel.Action> {

    public static abstract class Event {
        public static final class PermissionsStateChanged extends Event {
        }
    }

    public static abstract class Action {
        public static final class PermissionRequest extends Action {

            private final List<String> permissionID;

            /**
             * The list is stored as passed, with no copy and no null check; later caller changes
             * show through getPermissionID.
             */
            public PermissionRequest(List<String> permissionID) {
                this.permissionID = permissionID;
            }

            public final List<String> getPermissionID() {
                return this.permissionID;
            }
        }
    }
}
