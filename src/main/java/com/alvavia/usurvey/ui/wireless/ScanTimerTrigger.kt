/*
 * Ignores the permission set and location flag it is given. Returns a stream that emits false at
 * once, then true after 5 seconds, and then completes.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

internal object ScanTimerTrigger : Function<Pair<Set<PermissionsManager.Permission>, Boolean>, Publisher<Boolean>> {
    override fun apply(it: Pair<Set<PermissionsManager.Permission>, Boolean>): Publisher<Boolean> =
        Flowable.timer(5L, TimeUnit.SECONDS).map(TrueOnTick).startWith(false)
}
