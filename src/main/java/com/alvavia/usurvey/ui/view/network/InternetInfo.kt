/*
 * Bundles what an internet status view renders with the events it emits: a plain click, or a menu
 * item click.
 */
package com.alvavia.usurvey.ui.view.network

import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text

object InternetInfo {

    data class Model(
        val icon: Image,
        val internetAvailability: Text,
        val internetAvailabilityColor: CommonColor,
        val provider: Text,
        val menuAvailable: Boolean
    )

    sealed class Event {
        object Clicked : Event()
        /**
         * The id is typed Any, so receivers must cast or compare it.
         */
        data class MenuItemClicked(val id: Any) : Event()
    }
}
