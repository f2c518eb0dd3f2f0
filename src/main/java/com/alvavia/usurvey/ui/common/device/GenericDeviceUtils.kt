/*
 * Picks the fallback icon for a generic device: a pumpkin drawable tinted with the secondary icon
 * color while the Halloween theme check passes, otherwise the standard generic device icon.
 */
package com.alvavia.usurvey.ui.common.device

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.utility.SpecialEventsUtils

object GenericDeviceUtils {

    fun fallbackGenericDeviceIcon(): Image {
        return if (SpecialEventsUtils.isHaloweenThemeEnabled()) {
            Image.Res(R.drawable.ic_pumpkin_48).tinted(AppTheme.Color.ICON_SECONDARY)
        } else {
            Icons.DEVICE_GENERIC
        }
    }
}
