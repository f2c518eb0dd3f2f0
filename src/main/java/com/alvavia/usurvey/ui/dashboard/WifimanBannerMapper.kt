/*
 * Shows the banner, with its image, text and an enabled learn-more button, when no controller API
 * is available, and hides it when one is. DashboardVM routes the button's clicks to the
 * DreamMachine web event.
 */
package com.alvavia.usurvey.ui.dashboard

import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.banner.BannerView
import com.alvavia.usurvey.ui.view.button.WMButton
import io.reactivex.functions.Function

internal object WifimanBannerMapper : Function<Boolean, BannerView.Model> {
    override fun apply(wifimanApiAvailable: Boolean): BannerView.Model {
        if (!wifimanApiAvailable) {
            return BannerView.Model.Visible(
                    Image.Res(R.drawable.img_dream_machine_banner_200x375),
                    Text.Resource(R.string.unifi_system_banner_text),
                    WMButton.State.Available.Loaded(
                            Text.Resource(R.string.learn_more),
                            enabled = true
                    )
            )
        }

        return BannerView.Model.Gone
    }
}
