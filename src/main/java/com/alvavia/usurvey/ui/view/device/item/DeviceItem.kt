/*
 * Defines the data for a device list row and a builder that creates a DeviceItemUI from the Ui's
 * context, sets its root view's id to the given value and then runs the caller's setup block.
 */
package com.alvavia.usurvey.ui.view.device.item

import com.alvavia.usurvey.ui.model.CommonTypeface
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.badge.SimpleBadge
import splitties.views.dsl.core.Ui

object DeviceItem {

    sealed class Model {

        data class Available(
            val discoveryId: String,
            val icon: Image,
            val name: Text,
            val nameTypeface: CommonTypeface,
            val badges: List<SimpleBadge.Model>,
            val address: Text
        ) : Model()

        /**
         * Unavailable has no fields, so one shared instance stands for every row in that state.
         */
        object Unavailable : Model()
    }

    internal fun Ui.deviceItemUi(id: Int, init: DeviceItemUI.() -> Unit = {}): DeviceItemUI =
        DeviceItemUI(ctx).apply {
            // The id is assigned before init runs, so the setup block can read it or override it.
            root.id = id
            init()
        }
}
