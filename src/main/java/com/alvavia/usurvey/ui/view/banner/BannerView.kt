/*
 * Declares the two states a banner can take: hidden, or shown with an image, a message and a
 * button state.
 */
package com.alvavia.usurvey.ui.view.banner

import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.button.WMButton

object BannerView {

    sealed class Model {
        object Gone : Model()

        data class Visible(
            val image: Image,
            val message: Text,
            val button: WMButton.State
        ) : Model()
    }
}
