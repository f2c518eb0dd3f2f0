/*
 * Extracts the public IP address from a result, and falls back to an empty string when the result
 * holds no data.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.publicip.PublicIPInfo
import io.reactivex.functions.Function

internal object PublicIpFunction : Function<DataResult<PublicIPInfo>, String> {
    override fun apply(it: DataResult<PublicIPInfo>): String =
        it.data?.publicIP ?: ""
}
