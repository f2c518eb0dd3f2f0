/*
 * Builds a warning row for the discovery list as one centred, caption-sized text view that is also
 * the root. It has no update method and no text set here, so callers fill it through the public
 * text field. It uses the selectable-item default background from Backgrounds.
 */
package com.alvavia.usurvey.ui.app.discovery.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.textView

class UnifiControllerWarningItemUI(override val ctx: Context) : Ui {

	/**
	 * Public, unlike the title row's private field, so code outside can set the text or attach
	 * listeners directly.
	 */
	val text = textView(staticViewId("unifiControllerFoundItemContainre")) {
		setLayoutParams(MATCH_PARENT, WRAP_CONTENT)
		setTextColor(AppTheme.Color.TEXT_SECONDARY)
		setTypeface(Typefaces.REGULAR)
		setTextSize(Dimens.TEXT_SIZE_CAPTION)
		// CENTER centres the text lines within the full-width view.
		gravity = Gravity.CENTER
		// Uses the large horizontal edge and extra-large vertical spacing, which gives this row
		// more room than a group-title row.
		setPadding(
			px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE),
			px(Dimens.CONTENT_ITEM_VERTICAL_EXTRA_LARGE),
			px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE),
			px(Dimens.CONTENT_ITEM_VERTICAL_EXTRA_LARGE)
		)
		setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)
	}

	override val root = text
}
