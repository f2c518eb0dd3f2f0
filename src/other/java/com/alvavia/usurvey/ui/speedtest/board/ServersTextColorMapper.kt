/*
 * Chooses the servers text color: the theme's accent color when the input is true, and the primary
 * light text color otherwise.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.common.ui.util.CommonColor
import com.alvavia.usurvey.ui.AppTheme
import io.reactivex.functions.Function

internal object ServersTextColorMapper : Function<Boolean, CommonColor> {
    override fun apply(it: Boolean): CommonColor =
            if (it) AppTheme.Color.ACCENT.asCommon() else AppTheme.Color.TEXT_PRIMARY_LIGHT.asCommon()
}
