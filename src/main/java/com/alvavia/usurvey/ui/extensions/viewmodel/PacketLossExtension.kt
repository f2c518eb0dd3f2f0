/*
 * Resolves a colour int through the given context from the theme attribute chosen by the packet
 * loss class.
 */
package com.alvavia.usurvey.ui.extensions.viewmodel

import android.content.Context
import com.alvavia.usurvey.network.PacketLoss
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.utility.getColorFromAttr

fun PacketLoss.getColor(context: Context): Int = context.getColorFromAttr(
    when (this) {
        is PacketLoss.Excelent -> R.attr.colorPacketLossExcellent
        is PacketLoss.Good -> R.attr.colorPacketLossGood
        is PacketLoss.Bad -> R.attr.colorPacketLossBad
    }
)
