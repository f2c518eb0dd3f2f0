/*
 * Shows a short-lived notification card at the top-end of the screen, built on Material's
 * BaseTransientBottomBar. A Params subclass supplies the title, the close-button state and the
 * display time. A UI subclass lazily builds the title and close button and binds them in setup.
 * Notification joins the two: it makes the close button dismiss the bar, binds the params, sets
 * the duration, then restyles the bar's own view. The restyling casts the bar view's layout params
 * to FrameLayout.LayoutParams, so any other type throws.
 */
package com.alvavia.usurvey.ui.arch.snackbar

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import com.google.android.material.textview.MaterialTextView
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.factories.buttonText
import com.alvavia.usurvey.ui.model.CommonColorStateList
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.asPx
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.util.DisplayDimensionsUtils
import com.alvavia.usurvey.ui.view.button.ButtonState
import com.alvavia.usurvey.ui.view.button.update
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view

object InAppNotification {

  /**
   * The display time, 3000 ms, used unless a Params subclass overrides durationMillis.
   */
  const val DURATION_DEFAULT_MILLIS = 3000L

  abstract class Params {
    abstract val title: Text
    abstract val btnClose: ButtonState
    open val durationMillis: Long = DURATION_DEFAULT_MILLIS
  }

  abstract class UI<P : Params> : Ui {

    /**
     * Because this is lazy, the button is first built when Notification's init attaches the click
     * listener, before setup binds its state.
     */
    val btnClose: MaterialButton by lazy {
      buttonText(staticViewId("btnClose")) {
        iconSize = Dimens.ICON_COMMON.asPx(context)
        iconTint = CommonColorStateList(AppTheme.Color.ICON_SECONDARY.asCommon()).toColorStateList(context)
      }
    }

    protected val title: TextView by lazy {
      view(::MaterialTextView, staticViewId("title")) {
        setTypeface(Typefaces.BOLD)
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
      }
    }

    open fun setup(model: P) {
      title.setText(model.title, true, 4)
      btnClose.update(model.btnClose)
    }
  }

  abstract class Notification<P : Params>(
    parent: ViewGroup,
    private val params: P,
    private val ui: UI<P>
  ) : BaseTransientBottomBar<Notification<*>>(parent, ui.root, object : ContentViewCallback {
    /**
     * These no-op callbacks leave the content view itself unanimated; only the bar's own show and
     * hide animation runs.
     */
    override fun animateContentIn(delay: Int, duration: Int) = Unit
    override fun animateContentOut(delay: Int, duration: Int) = Unit
  }) {
    init {
      ui.btnClose.setOnClickListener { dismiss() }
      ui.setup(params)
      // The duration is narrowed to Int, so 3000L becomes 3000, while values beyond the Int range
      // wrap around.
      duration = params.durationMillis.toInt()
      setupAppereance()
    }

    private fun setupAppereance() {
      val maxNotificationWidth = Dimension.Res(R.dimen.in_app_notification_width_max).asPx(context)
      // The margin is doubled to cover the left and right edges together.
      val minEdgeMarginHorizontal = Dimension.Res(R.dimen.in_app_notification_edge_margin_horizontal).asPx(context) * 2
      val screenWidth = DisplayDimensionsUtils.displayMetrics(context).widthPixels
      view.layoutParams = (view.layoutParams as FrameLayout.LayoutParams).apply {
        // limit the width only when the screen is wider than the max width plus both edge margins
        if (minEdgeMarginHorizontal + maxNotificationWidth < screenWidth) {
          // For example, with a 400 px maximum and 16 px margins, a 1080 px screen gives 432 <
          // 1080, so the width becomes 400. A 420 px screen keeps the existing width.
          width = maxNotificationWidth
        }
        // The top margin adds the status bar height, so the card sits below the status bar instead
        // of under it.
        setMargins(
          Dimension.Res(R.dimen.in_app_notification_edge_margin_horizontal).asPx(context),
          Dimens.STATUS_BAR_HEIGHT.asPx(context) + Dimension.Res(R.dimen.in_app_notification_edge_margin_vertical).asPx(context),
          Dimension.Res(R.dimen.in_app_notification_edge_margin_horizontal).asPx(context),
          Dimension.Res(R.dimen.in_app_notification_edge_margin_vertical).asPx(context)
        )
        // This pins the card to the top-end corner instead of the bottom.
        gravity = Gravity.TOP or Gravity.END
      }
      view.setPadding(0, 0, 0, 0)
      // The bar's background is replaced by a rounded shape filled with the theme's surface
      // colour.
      view.background = MaterialShapeDrawable(
        ShapeAppearanceModel.Builder().setAllCorners(CornerFamily.ROUNDED, Dimension.Res(R.dimen.in_app_notification_corner_radius).asPx(context).toFloat()).build()
      ).apply {
        fillColor = CommonColorStateList(AppTheme.Color.SURFACE.asCommon()).toColorStateList(context)
      }
    }
  }

}
