/*
 * Models the three states a content area can show: loaded, loading with an optional title and
 * subtitle, or empty with an icon and text.
 */
package com.alvavia.usurvey.ui.view.content

import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text

object ScreenContent {

    sealed class State {
        object Loaded : State()

        data class Loading(
                val title: Text = Text.Hidden,
                val subtitle: Text = Text.Hidden
        ) : State()

        data class Empty(
                val icon: Image,
                val title: Text,
                val subtitle: Text = Text.Hidden
        ) : State()
    }
}
