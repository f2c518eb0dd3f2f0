/*
 * Builds, with the Splitties view DSL, the shared views of a signal detail screen: a bold title
 * inside a badge line, a discovered-device section, an analyzer button section and a list of
 * key/value rows. Every view is created lazily on first access, so a subclass's layout decides
 * which get built. Reading a container also builds the child views it adds. The device and
 * analyzer sections start gone. Only the analyzer section's visibility is changed here, through
 * updateAnalyzerButton.
 */
package com.alvavia.usurvey.ui.app.wireless.common

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alvavia.lib.utils.view.setGone
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.badge.LineBadgeContainer
import com.alvavia.usurvey.ui.view.button.DefaultWMButton
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.button.buttonWmColored
import com.alvavia.usurvey.ui.view.dataset.verticalDatasetView
import com.alvavia.usurvey.ui.view.device.item.DeviceItem
import com.alvavia.usurvey.ui.view.device.item.DeviceItemUI
import com.alvavia.usurvey.ui.view.divider.divider
import com.alvavia.usurvey.ui.view.list.KeyValueTwoLineCompactAdapter
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.constraintlayout.above
import splitties.views.dsl.constraintlayout.below
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.centerHorizontally
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraint
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.horizontalMargin
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.wrapContent

abstract class BaseSignalDetailUI : Ui {

    companion object {
        const val NETWORK_ICON_SIZE_DP = 24
    }

    val ssid: TextView by lazy {
        textView(staticViewId("ssid")) {
            setTypeface(Typefaces.BOLD)
            setTextSize(Dimens.TEXT_SIZE_TITLE)
            setTextColor(CommonColor.Res(R.color.default_text_primary_inverse))
        }
    }

    val ssidBadgeContainer: LineBadgeContainer by lazy {
        // ssid is added as a child inside the badge container's builder, so reading
        // ssidBadgeContainer also builds ssid. Android lets a view have only one parent, so ssid
        // cannot also be added to another layout once the container exists.
        LineBadgeContainer(ctx) { addView(ssid) }.also { receiver ->
            receiver.root.id = staticViewId("ssidContainer")
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    protected val discoveredDeviceHeader: TextView by lazy {
        textView(staticViewId("apHeader")) {
            setTextSize(Dimens.TEXT_SIZE_COMMON)
            setTextColor(AppTheme.Color.TEXT_SECONDARY)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    val discoveredDeviceDetail: DeviceItemUI by lazy {
        // deviceItemUi is called within DeviceItem's scope, and the view it builds gets a
        // selectable item background.
        with(DeviceItem) {
            deviceItemUi(staticViewId("apDetail")) {
                root.setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)
            }
        }
    }

    val discoveredDeviceContainer: LinearLayout by lazy {
        verticalLayout(staticViewId("apDeviceContainer")) {
            // The section is stacked vertically. The header gets the horizontal content-edge
            // margins plus extra top spacing. The device item and the divider span the full width
            // with no margins.
            setGone()
            add(
                discoveredDeviceHeader,
                LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                    startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                    endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                    topMargin = px(Dimens.CONTENT_ITEM_VERTICAL_LARGE)
                    bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
                }
            )
            add(
                discoveredDeviceDetail,
                LinearLayout.LayoutParams(matchParent, wrapContent)
            )
            add(
                divider(staticViewId("apDivider")),
                LinearLayout.LayoutParams(matchParent, px(Dimens.DIVIDER))
            )
        }
    }

    val analyzerButton: DefaultWMButton by lazy {
        buttonWmColored(staticViewId("analyzerButton"))
    }

    protected val analyzerButtonContainer: ConstraintLayout by lazy {
        constraintLayout(staticViewId("analyzerContainer")) {
            // The section stays hidden until updateAnalyzerButton receives an Available state.
            setGone()
            // The divider is created before the button's layout params so the button can be
            // constrained above it. Later the divider is constrained below the button. These two
            // constraints link the views top to bottom between the parent's edges.
            val analyzerDivider = divider(staticViewId("analyzerDivider"))
            add(
                analyzerButton,
                lParams(matchConstraint, wrapContent) {
                    val edgeMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_SEMI_LARGE)
                    centerHorizontally()
                    horizontalMargin = edgeMargin
                    topOfParent(px(Dimens.CONTENT_ITEM_VERTICAL_LARGE))
                    above(analyzerDivider, px(Dimens.CONTENT_ITEM_VERTICAL_LARGE))

                    // With matchConstraint width, the button fills the space between its side
                    // margins. The cap keeps it from growing wider than the max-width dimension on
                    // wide screens, and centerHorizontally keeps it centred.
                    matchConstraintMaxWidth = px(Dimension.Res(R.dimen.button_fill_horizontal_max_width))
                }
            )
            add(
                analyzerDivider,
                lParams(matchConstraint, px(Dimens.DIVIDER)) {
                    centerHorizontally()
                    // The constraint targets analyzerButton.root because the button is a Ui
                    // wrapper, not a View itself.
                    below(analyzerButton.root)
                    bottomOfParent()
                }
            )
        }
    }

    val detailsAdapter: KeyValueTwoLineCompactAdapter by lazy {
        KeyValueTwoLineCompactAdapter()
    }

    /**
     * The recycler displays whatever detailsAdapter holds, so content is changed through the
     * adapter, not through this view.
     */
    protected val detailsRecycler: RecyclerView by lazy {
        verticalDatasetView(staticViewId("detailsRecycler"), detailsAdapter) {
            // With nested scrolling disabled, the list does not take part in nested scrolling with
            // a parent scrolling view.
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Only two states are handled. Available makes the container visible and passes the model to
     * the button. Unavailable hides the whole section, divider included. Any other State subtype
     * leaves both visibility and the button unchanged.
     */
    fun updateAnalyzerButton(model: WMButton.State) {
        if (model is WMButton.State.Available) {
            analyzerButtonContainer.setVisible()
            analyzerButton.update(model)
        } else if (model is WMButton.State.Unavailable) {
            analyzerButtonContainer.setGone()
        }
    }
}
