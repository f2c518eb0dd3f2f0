/*
 * Returns a fresh stream that gives false and later true, ignoring its permissions/settings pair.
 * Used with switchMap, each new pair restarts the delay before the flag turns true.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.logic.system.permissions.PermissionsManager
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

object ScanTimeoutMapper : Function<Pair<Set<PermissionsManager.PermissionType>, Boolean>, Publisher<Boolean>> {

    // Emits false at once and true after six seconds.
    override fun apply(t: Pair<Set<PermissionsManager.PermissionType>, Boolean>): Publisher<Boolean> {
        return Flowable
            .timer(6, TimeUnit.SECONDS)
            .map(TimerTickToTrue)
            .startWith(false)
    }

}
