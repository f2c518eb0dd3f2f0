/*
 * Holds Item, the display model one selector page binds: an id, an image and three texts.
 */
package com.alvavia.usurvey.ui.view.device.selector

import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text

object DeviceSelector {

    data class Item(
            val id: String,
            val icon: Image,
            val name: Text,
            val address: Text,
            val wifiExperience: Text
    )

}
