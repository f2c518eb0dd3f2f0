/*
 * Builds the label of a per-SIM signal row when it is displayed. It joins the cellular signal
 * label, the SIM card string and the index, so index 2 ends with " 2)".
 */
package com.alvavia.usurvey.ui.dashboard

import android.content.Context
import com.alvavia.usurvey.R

internal class SimCardTitleProvider(
        private val simIndex: Int
) : (Context) -> CharSequence {
    override fun invoke(context: Context): CharSequence {
        return context.getString(DashboardVM.DashboardRowType.SIGNAL_CELLULAR.labelRes) +
                " (" + context.getString(R.string.sim_card) +
                " " + simIndex + ")"
    }
}
