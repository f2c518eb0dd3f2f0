/*
 * Lays out an in-app notification about a Wi-Fi connection change, with a title row and close
 * button on top and a WifiConnectionChangeItemUI below. The whole constraint layout is built once
 * in init. setup then hands each new params object to the base class and refreshes the item view
 * from its nested model.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.connection

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.alvavia.usurvey.ui.arch.snackbar.InAppNotification
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.core.add
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.wrapContent
import splitties.views.existingOrNewId

class WifiConnectionChangeNotificationUI(override val ctx: Context) : InAppNotification.UI<WifiConnectionChange.NotificationParams>() {

   override val root: ConstraintLayout
   private val roamingView: WifiConnectionChangeItemUI

   init {
      // roamingView is built before root because the title's bottom constraint points at
      // roamingView.root. Giving it a fixed id first lets existingOrNewId reuse that id instead of
      // generating a new one.
      roamingView = WifiConnectionChangeItemUI(ctx).apply { root.id = staticViewId("apRoamingContainer") }

      root = constraintLayout {
         id = staticViewId("roamingNotificationContainer")

         // The title is a zero-width match-constraints view stretched from the parent start to the
         // close button's start, so long text shrinks rather than overlapping the button.
         add(title, lParams(width = matchConstraints, height = wrapContent) {
            startToStart = PARENT_ID
            startMargin = px(Dimens.CONTENT_ITEM_HORIZONTAL)
            endToStart = btnClose.existingOrNewId
            topToTop = PARENT_ID
            topMargin = px(Dimens.CONTENT_ITEM_VERTICAL_LARGE)
            bottomToTop = roamingView.root.existingOrNewId
         })

         // Tying both the top and bottom of the close button to the title centres it vertically on
         // the title row.
         add(btnClose, lParams(width = matchConstraints, height = wrapContent) {
            endToEnd = PARENT_ID
            topToTop = title.existingOrNewId
            bottomToBottom = title.existingOrNewId
         })

         // Because the title's bottom and this view's top point at each other, the two form a
         // vertical chain inside the parent.
         add(roamingView, lParams(width = matchConstraints, height = wrapContent) {
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            topToBottom = title.existingOrNewId
            topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
            bottomToBottom = PARENT_ID
            bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL_LARGE)
         })
      }
   }

   override fun setup(model: WifiConnectionChange.NotificationParams) {
      super.setup(model)
      roamingView.update(model.model)
   }

}
