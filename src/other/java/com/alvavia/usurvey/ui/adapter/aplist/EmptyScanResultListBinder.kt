/*
 * Supplies the icon and message for an empty scan-result list, reusing the default empty cell and
 * adding a tinted no-Wi-Fi icon.
 */
package com.alvavia.usurvey.ui.adapter.aplist

import android.content.Context
import android.graphics.drawable.Drawable

import com.alvavia.common.utility.tint
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.ui.adapter.base.DefaultEmptyCellBinder
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable

class EmptyScanResultListBinder : DefaultEmptyCellBinder<Any>() {

    private lateinit var drawable: Drawable

    /**
     * The superclass runs first, then the tinted icon is built once; getIcon before this call
     * throws, as the lateinit field is unset.
     */
    override fun initWithContext(context: Context) = super
        .initWithContext(context)
        .also { drawable = context.getVectorDrawable(R.drawable.ic_no_wifi_nearby_black_24dp).tint(context.getColorFromAttr(R.attr.iconColorSecondary)) }

    override fun getIcon(data: Any?) = drawable

    /**
     * The message ignores data, so every empty state reads the same.
     */
    override fun getMessage(data: Any?) = app().getString(R.string.fragment_channels_empty)
}
