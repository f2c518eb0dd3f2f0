/*
 * Lays out the place-detail screen as a vertical column. A toolbar header sits on top, and below
 * it a scroll view fills the remaining height. The scroll view holds a constraint layout that
 * wraps a non-scrolling list of key/value rows. The adapter and header are public so the fragment
 * can feed in rows and toolbar state and listen for clicks, while the list itself stays private.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.resources.Themes
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.util.view.applyBottomSheetInsets
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.dataset.verticalDatasetView
import com.alvavia.usurvey.ui.view.header.ReactiveToolbarCenterTitle
import com.alvavia.usurvey.ui.view.header.reactiveToolbarCenterTitle
import com.alvavia.usurvey.ui.view.list.KeyValueSingleLineAdapter

import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view

class ObsaTixPlaceDetailUI(override val ctx: Context) : Ui {

    val valuesAdapter = KeyValueSingleLineAdapter()
    /**
     * The header is typed by ObsaTixPlaceDetail.Request, which is what its action clicks carry to
     * dispatchToViewModel in the fragment. The close icon matches the fragment dismissing on
     * navigation clicks.
     */
    val header: ReactiveToolbarCenterTitle<ObsaTixPlaceDetail.Request> = reactiveToolbarCenterTitle(staticViewId("toolbar"), Themes.APP_BAR_MENU_HIGHLIGHTED) {
        this.setNavigationIcon(Icons.NAVIGATION_CLOSE)
    }

    // scrolling is handled by the enclosing NestedScrollView
    private val recycler: RecyclerView = verticalDatasetView(staticViewId("recycler"), valuesAdapter) {
        isNestedScrollingEnabled = false
    }

    override val root: View = verticalLayout(staticViewId("placeDetailContainer")) {
        applyBottomSheetInsets()

        add(header, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        add(view(::NestedScrollView, staticViewId("nestedScroll")) {
            add(constraintLayout(staticViewId("scrollableContent")) {
                setLayoutParams(MATCH_PARENT, WRAP_CONTENT)
                // Width 0 with both start and end tied to the parent makes the list span the full
                // width. WRAP_CONTENT height lets the list grow with its rows, so the scroll view,
                // not the list, does the scrolling.
                add(recycler, lParams(0, WRAP_CONTENT) {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    topMargin = px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                })
            }, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                gravity = -1
            })
        }, LinearLayout.LayoutParams(MATCH_PARENT, 0).apply {
            // Height 0 with weight 1 makes the scroll view take all the height left below the
            // header.
            weight = 1f
            gravity = -1
        })
    }

}
