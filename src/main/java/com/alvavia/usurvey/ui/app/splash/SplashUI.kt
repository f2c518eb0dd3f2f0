/*
 * Builds the splash screen's view tree in code with the Splitties view DSL. The root is a
 * constraint layout holding a main logo centred in the screen and a second logo pinned near the
 * bottom edge. A full-screen snowfall layer is added beneath them only when the Christmas theme
 * check returns true. Both logos are public properties and are initialised before `root`, so the
 * layout block can add them.
 */
package com.alvavia.usurvey.ui.app.splash

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.drawable.toBitmap
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.image.imageElevationView
import com.alvavia.usurvey.ui.view.snowfall.SnowfallView
import com.alvavia.usurvey.utility.SpecialEventsUtils
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.matchParent

class SplashUI(override val ctx: Context) : Ui {

    val logoMain: ImageView = imageElevationView(staticViewId("logoMain")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImage(Image.Res(R.drawable.ic_wifiman_colored))
        elevation = px(Dimension.Dp(10)).toFloat()
    }

    /**
     * No image is assigned here, so this view stays empty unless an image is set on it later.
     */
    val logoBottom: ImageView = imageView(staticViewId("logoBottom")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    override val root: View = constraintLayout {

        // The snowfall view is added first, so it sits at the lowest child index and is drawn
        // underneath both logos.
        if (SpecialEventsUtils.isChristmasThemeEnabled()) {
            addView(
                SnowfallView(
                    context = ctx,
                    snowflakeDrawable = Image.Res(R.drawable.snowflake)
                        .tinted(color = CommonColor.Res(R.color.default_snowflake_inverse))
                        .toDrawable(ctx)!!
                        .toBitmap(),
                    snowflakeAlphaMin = 120,
                    snowflakeAlphaMax = 220,
                    snowflakesFadingEnabled = true,
                    snowflakesAlreadyFalling = true
                ),
                CoordinatorLayout.LayoutParams(matchParent, matchParent)
            )
        }

        // `logoMain` is a square whose width and height both come from `Dimens.LOGO_MAIN`.
        add(
            logoMain, lParams(
                width = px(Dimens.LOGO_MAIN),
                height = px(Dimens.LOGO_MAIN)
            ) {
                // Constraining all four edges to the parent centres the logo both horizontally and
                // vertically.
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            })

        add(
            logoBottom, lParams(
                width = px(Dimens.LOGO_BOTTOM),
                height = px(Dimens.LOGO_BOTTOM)
            ) {
                // The view is anchored to the parent's bottom and centred horizontally;
                // `bottomMargin` lifts it off the bottom edge by the large vertical content
                // spacing.
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })
    }

}
