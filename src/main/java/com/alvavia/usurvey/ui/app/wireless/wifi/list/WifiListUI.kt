package com.alvavia.usurvey.ui.app.wireless.wifi.list

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.recyclerview.widget.RecyclerView
import com.alvavia.usurvey.ui.app.wireless.wifi.list.adapter.WifiNetworkAdapter
import com.alvavia.usurvey.ui.app.wireless.wifi.list.adapter.WifiNetworkItemUiHeader
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.util.view.fitSystemWindowsInWrapperActivity
import com.alvavia.usurvey.ui.view.content.ScreenContentUI
import com.alvavia.usurvey.ui.view.dataset.verticalDatasetView
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.wrapContent

/**
 * Builds the Wi-Fi list screen view: a ScreenContentUI whose content stacks a header row above a
 * RecyclerView of results, filling a ConstraintLayout root. resultsAdapter and screenContent are
 * public so the fragment can push results and content state into them. The header and recycler
 * stay private and are only placed here.
 */
class WifiListUI(override val ctx: Context) : Ui {

   val resultsAdapter = WifiNetworkAdapter()
   private val resultsHeader: WifiNetworkItemUiHeader
   private val resultsRecycler: RecyclerView
   val screenContent: ScreenContentUI

   override val root: View

   init {
      // The header gets a surface background and the minimal elevation, converted to pixels and
      // then to Float because View.elevation takes a float.
      resultsHeader = WifiNetworkItemUiHeader(ctx).apply {
         root.apply {
            id = staticViewId("header")
            setBackground(Backgrounds.SURFACE)
         }
         root.elevation = px(Dimens.ELEVATION_MINIMAL).toFloat()
      }

      // The recycler must exist before screenContent, because the content builder lambda below
      // adds it to the container.
      resultsRecycler = verticalDatasetView(staticViewId("resultsRecycler"), resultsAdapter)

      screenContent = ScreenContentUI(
            ctx,
            ScreenContentUI.EmptyUI.defaultFactory,
            {
               verticalLayout(staticViewId("contentContainer")) {
                  add(resultsHeader, lParams(width = matchParent, height = wrapContent))
                  // A height of 0 with weight 1 gives the recycler all height left after the
                  // header. For example, an 800px container with a 56px header leaves 744px for
                  // the list.
                  add(resultsRecycler, lParams(width = matchParent, height = 0, weight = 1f))
               }
            }
      ).apply {
         root.id = staticViewId("screenContent")
      }

      root = constraintLayout {
         id = staticViewId("listContainer")

         fitSystemWindowsInWrapperActivity = true

         // Match-constraints width and height, pinned to all four parent edges, make the screen
         // content fill the whole root.
         add(screenContent, lParams(width = matchConstraints, height = matchConstraints, initParams = {
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
         }))
      }
   }

}
