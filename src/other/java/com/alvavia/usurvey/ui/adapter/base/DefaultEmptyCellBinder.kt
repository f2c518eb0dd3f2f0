/*
 * Binds the default empty-list cell by finding its icon and message views through fixed view ids
 * in the inflated layout.
 */
package com.alvavia.usurvey.ui.adapter.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alvavia.usurvey.R

open class DefaultEmptyCellBinder<T> : EmptyCellBinder<T>() {

    override fun getIconView(view: View): ImageView? {
        return view.findViewById(R.id.vEmptyItemLayoutIcon)
    }

    override fun getMessageView(view: View): TextView? {
        return view.findViewById(R.id.vEmptyItemMessage)
    }

}
