/*
 * Contract for a session that streams console state and VPN permission state and can be connected;
 * a nested factory opens sessions by id.
 */
package com.alvavia.usurvey.model.teleport.session

import com.alvavia.usurvey.model.console.ConsoleState
import ih.SessionFailure
import jn.Response
import lu.b_2
import lu.i_2
import wf.SessionBase

interface TeleportSession : SessionBase {

    fun observeState(): i_2<Response<ConsoleState.Item>>

    fun observePermissionState(): i_2<PermissionState>

    fun connect(): b_2

    sealed class Error : RuntimeException(), SessionFailure {
        /**
         * Raised when the system cancels creating a VPN profile; its message is fixed rather than
         * passed in.
         */
        object VPNProfileCreationCancelledBySystem : Error() {
            override val message: String
                get() =
                    "When other VPN or Always ON VPN is currently running it's not possible to create other VPN profile"
        }
    }

    data class PermissionState(val vpnProfileApproved: Boolean)

    interface SessionFactory {
        fun openSession(id: String): b_2
    }
}
