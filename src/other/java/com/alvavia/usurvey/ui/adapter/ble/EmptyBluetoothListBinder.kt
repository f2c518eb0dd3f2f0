/*
 * Gives the Bluetooth empty-list cell a searching icon, tinted with iconColorSecondary and built
 * once in initWithContext, and a fixed message string. getIcon reads the lateinit drawable, so
 * initWithContext must run before any binding.
 */
package com.alvavia.usurvey.ui.adapter.ble

import android.content.Context
import android.graphics.drawable.Drawable

import com.alvavia.common.utility.tint
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.ui.adapter.base.DefaultEmptyCellBinder
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable

class EmptyBluetoothListBinder : DefaultEmptyCellBinder<Any>() {

    private lateinit var drawable: Drawable

    override fun initWithContext(context: Context) {
        super.initWithContext(context)
        drawable = context.getVectorDrawable(R.drawable.ic_bluetooth_searching_black_24dp)
                .tint(context.getColorFromAttr(R.attr.iconColorSecondary))
    }

    /**
     * Every cell gets the same drawable instance, whatever its data.
     */
    override fun getIcon(data: Any?): Drawable? {
        return drawable
    }

    override fun getMessage(data: Any?): String? {
        return app().getString(R.string.fragment_ble_list_empty_message)
    }
}
