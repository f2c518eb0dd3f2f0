/*
 * Supplies the icon and message for the placeholder row that appears when the server list is
 * empty, building on DefaultEmptyCellBinder. The icon colour is read from the theme once the
 * binder gets a Context.
 */
package com.alvavia.usurvey.ui.speedtest.server.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import com.alvavia.common.utility.tint
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.ui.adapter.base.DefaultEmptyCellBinder
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable

class SpeedtestServerEmptyBinder : DefaultEmptyCellBinder<Unit>() {

    /**
     * Stays 0 until initWithContext reads the theme colour, so getIcon only tints with the themed
     * colour after that call.
     */
    private var iconColorSecondary: Int = 0

    override fun initWithContext(context: Context) {
        super.initWithContext(context)
        iconColorSecondary = context.getColorFromAttr(R.attr.iconColorSecondary)
    }

    /**
     * Ignores data and always returns the same vector drawable, tinted with the stored colour.
     */
    override fun getIcon(data: Unit?): Drawable? = app().getVectorDrawable(R.drawable.ic_speed_black_24_dp)
        .tint(iconColorSecondary)

    override fun getMessage(data: Unit?): String? = app().getString(R.string.speedtest_server_selection_empty)

}
