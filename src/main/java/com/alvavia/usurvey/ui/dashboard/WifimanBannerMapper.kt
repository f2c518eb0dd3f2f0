package com.alvavia.usurvey.ui.dashboard

import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.resources.Image
import com.alvavia.usurvey.ui.resources.Text
import com.alvavia.usurvey.ui.view.banner.BannerState
import com.alvavia.usurvey.ui.view.button.ActionButton
import io.reactivex.functions.Function

/**
 * The banner is shown only while no API is available. As soon as one is found, the banner is
 * hidden.
 */
internal object WifimanBannerMapper : Function<Boolean, BannerState> {
    override fun apply(wifimanApiAvailable: Boolean): BannerState {
        if (!wifimanApiAvailable) {
            return BannerState.Banner(
                    Image.Resource(R.drawable.img_dream_machine_banner_200x375),
                    Text.Resource(R.string.unifi_system_banner_text),
                    ActionButton.ActionButtonImpl(
                            Text.Resource(R.string.learn_more),
                            enabled = true
                    )
            )
        }

        return BannerState.Hidden
    }
}
