/*
 * Formats the port scan title resource with the number of ports in the result, so five ports fill
 * the format argument with 5.
 */
package com.alvavia.usurvey.ui.discovery

import android.content.Context
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.tools.portscan.result.PortScanResult

internal class PortScanTitleProvider(private val result: PortScanResult) : (Context) -> CharSequence {

    override fun invoke(context: Context): CharSequence {
        return context.getString(R.string.port_scan_title_format).format(result.ports.size)
    }
}
