/*
 * Supplies the icon and message for the speed test results board when it has no results to show;
 * both getIcon and getMessage ignore their data argument.
 */
package com.alvavia.usurvey.ui.speedtest.board.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import com.alvavia.common.utility.tint
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.ui.adapter.base.DefaultEmptyCellBinder
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable

class EmptySpeedTestResultsBinder : DefaultEmptyCellBinder<Any?>() {

    private lateinit var drawable: Drawable

    override fun initWithContext(context: Context) {
        super.initWithContext(context)
        // Built once here and returned by every getIcon call, so calling getIcon before
        // initWithContext throws on the uninitialized lateinit field.
        drawable = context.getVectorDrawable(R.drawable.ic_speed_black_24_dp)
                .tint(context.getColorFromAttr(R.attr.iconColorSecondary))
    }

    override fun getIcon(data: Any?): Drawable? = drawable

    override fun getMessage(data: Any?): String? = app().getString(R.string.speedtest_board_results_empty_message)
}
