/*
 * Builds the row for a group title in the discovery results list. A single full-width text view
 * serves as both the root and the only view, with fixed styling. update copies a GroupTitle item's
 * title into it, so the same row can be filled again for another item.
 */
package com.alvavia.usurvey.ui.app.discovery.adapter

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.textView

class DiscoveryResultTitleGroupUI(override val ctx: Context) : Ui {

	private val text = textView(staticViewId("discoveryGroupTitle")) {
		setLayoutParams(width = MATCH_PARENT, height = WRAP_CONTENT)
		setTextColor(AppTheme.Color.TEXT_SECONDARY)
		setTypeface(Typefaces.REGULAR)
		setTextSize(Dimens.TEXT_SIZE_COMMON)
		// Padding is symmetric: the horizontal content edge on both sides and the large vertical
		// item spacing above and below, each converted with px.
		setPadding(
			px(Dimens.CONTENT_EDGE_HORIZONTAL),
			px(Dimens.CONTENT_ITEM_VERTICAL_LARGE),
			px(Dimens.CONTENT_EDGE_HORIZONTAL),
			px(Dimens.CONTENT_ITEM_VERTICAL_LARGE)
		)
	}

	override val root = text

	/**
	 * Only the text changes here. Colour, typeface, size and padding stay as set at construction.
	 */
	fun update(model: DiscoveryResultAdapter.Item.GroupTitle) {
		text.setText(model.title, false)
	}
}
