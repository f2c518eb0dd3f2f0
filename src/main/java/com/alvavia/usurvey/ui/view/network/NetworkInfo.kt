/*
 * Models a network info view's display state: Unknown, or Available with an icon, text and a text
 * color defaulting to the theme's primary text color.
 */
package com.alvavia.usurvey.ui.view.network

import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme

object NetworkInfo {

    sealed class State {

        object Unknown : State()

        data class Available(
            val icon: Image,
            val text: Text,
            val textColor: CommonColor = AppTheme.Color.TEXT_PRIMARY.asCommon()
        ) : State()

    }

}
