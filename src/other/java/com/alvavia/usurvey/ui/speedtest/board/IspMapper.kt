/*
 * Turns a public-IP lookup result into the ISP name on the board, with resource strings for the
 * other cases.
 */
package com.alvavia.usurvey.ui.speedtest.board

import android.content.Context

import com.alvavia.usurvey.R
import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.publicip.PublicIPInfo

import io.reactivex.functions.Function

private class IspMapper(private val context: Context) : Function<DataResult<PublicIPInfo>, String> {
    override fun apply(it: DataResult<PublicIPInfo>): String {
        if (it.data != null) {
            // A lookup that returned data with a blank ISP shows the unknown-ISP title rather than
            // empty text.
            return if (it.data.isp.isNotBlank()) {
                it.data.isp
            } else {
                context.getString(R.string.speedtest_board_isp_unknown_title)
            }
        } else if (it.error != null) {
            return context.getString(R.string.not_available)
        } else {
            return context.getString(R.string.speedtest_board_loading_value_text)
        }
    }
}
