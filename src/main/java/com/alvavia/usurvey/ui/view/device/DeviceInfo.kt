/*
 * Groups a device's icon with name, info and additional-info texts as one data-class value.
 */
package com.alvavia.usurvey.ui.view.device

import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text

object DeviceInfo {

    data class Model(
            val icon: Image,
            val name: Text,
            val info: Text,
            val additionalInfo: Text
    )

}
