/*
 * Shows a signal title above a signal value inside a ConstraintLayout and fills the value from a
 * Simple model. The title text is set once, at construction. update only rewrites the value text,
 * so it can be called again for each new model.
 */
package com.alvavia.usurvey.ui.view.device.connection

import android.content.Context
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.parentId
import splitties.views.dsl.core.add
import splitties.views.dsl.core.wrapContent
import splitties.views.existingOrNewId

class WifiConnectionStatsSimpleUI(override val ctx: Context) :
        BaseWifiConnectionStatsUI<WifiConnectionStats.Model.Simple>() {

    private val signalTitle = newTitle(staticViewId("signalTitle")) {
        setText(R.string.device_info_signal)
    }

    private val signalValue = newValue(staticViewId("signal"))

    /**
     * The title's bottom points to the value and the value's top points to the title, so the two
     * stack vertically between the parent edges; existingOrNewId gives each view an id when it
     * lacks one, so these links can resolve.
     */
    override val root = constraintLayout(staticViewId("horizontalDeviceInfoContainer")) {
        add(
                signalTitle,
                lParams(wrapContent, wrapContent) {
                    val elementVerticalMargin = verticalItemMargin
                    topToTop = parentId
                    topMargin = elementVerticalMargin

                    bottomToTop = signalValue.existingOrNewId

                    startToStart = parentId
                    endToEnd = parentId
                    // Both horizontal sides are pinned to the parent, so constrainedWidth keeps a
                    // long title inside the parent while it still wraps; a horizontal bias of 0
                    // holds it at the start edge.
                    constrainedWidth = true
                    horizontalBias = 0f
                }
        )

        add(signalValue, lParams(wrapContent, wrapContent) {
            topToBottom = signalTitle.existingOrNewId
            topMargin = verticalItemMargin

            bottomToBottom = parentId
            bottomMargin = verticalItemMargin

            startToStart = parentId
            endToEnd = parentId

            horizontalBias = 0f
        })
    }

    override fun update(model: WifiConnectionStats.Model.Simple) {
        signalValue.setText(model.signal)
    }
}
