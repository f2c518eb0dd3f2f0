/*
 * Models an explained empty state: either hidden, or shown with image, title, message, button
 * state and a bottom link text.
 */
package com.alvavia.usurvey.ui.view.content.empty.explained

import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.button.WMButton

object ExplainedEmptyView {

    sealed class Model {
        object Gone : Model()
        data class Visible(
            val image: Image,
            val title: Text,
            val message: Text,
            val button: WMButton.State,
            val bottomLinkText: Text
        ) : Model()
    }
}
