/*
 * Builds the view for one place row: a single full-width TextView with title-sized text and
 * padding on all sides. The view is created once and then reused, and update puts a given Place's
 * name into it.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places

import android.content.Context
import android.widget.TextView
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.asPx
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

class PlacePickerItemUI(override val ctx: Context) : Ui {

    override val root: TextView = textView(staticViewId("placeItem")) {
        setLayoutParams(matchParent, wrapContent)
        setTextSize(Dimens.TEXT_SIZE_TITLE)
        // The horizontal padding matches the divider margins in PlacePickerAdapter, so the text
        // lines up with the dividers. The larger vertical padding makes the row taller than the
        // text alone.
        setPadding(
                Dimens.CONTENT_EDGE_HORIZONTAL.asPx(context),
                Dimens.CONTENT_EDGE_VERTICAL_LARGE.asPx(context),
                Dimens.CONTENT_EDGE_HORIZONTAL.asPx(context),
                Dimens.CONTENT_EDGE_VERTICAL_LARGE.asPx(context)
        )
    }

    fun update(model: PlacePickerAdapter.Item.Place) {
        // Only the name is shown. The id plays no part in the displayed row.
        root.setText(model.name, false)
    }
}
