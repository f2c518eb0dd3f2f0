package com.alvavia.usurvey.ui.dashboard

import com.alvavia.usurvey.logic.unifi.WifimanApi
import common.core.lib.rx.util.value.NullableValue
import io.reactivex.functions.Function

internal object NullableValueNotNullPredicate : Function<NullableValue<WifimanApi>, Boolean> {
    /**
     * True only when an API instance is present.
     */
    override fun apply(it: NullableValue<WifimanApi>) = it.value != null
}
