/*
 * True when the controller API value is present. The dashboard banner is shown only when this is
 * false.
 */
package com.alvavia.usurvey.ui.dashboard

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.model.unifi.UnifiControllerApi
import io.reactivex.functions.Function

internal object NullableValueNotNullPredicate : Function<NullableValue<UnifiControllerApi>, Boolean> {
    override fun apply(it: NullableValue<UnifiControllerApi>) = it.value != null
}
