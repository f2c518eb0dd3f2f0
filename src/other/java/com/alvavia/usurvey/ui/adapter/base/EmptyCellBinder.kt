/*
 * Fills an empty-list cell: bindItem asks subclasses for the icon and message views, then for the
 * drawable and text to show, and each hook returns null unless overridden.
 */
package com.alvavia.usurvey.ui.adapter.base

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter

abstract class EmptyCellBinder<T> : ExtendedReactorRecyclerListAdapter.Binder<T>() {

    /**
     * A view hook that returns null skips that part of the binding, so subclasses override only
     * the views their layout has.
     */
    override fun bindItem(view: View, data: T?) {
        getIconView(view)?.also { bindIcon(it, data) }
        getMessageView(view)?.also { bindMessageView(it, data) }
    }

    open fun getIconView(view: View): ImageView? = null

    open fun getMessageView(view: View): TextView? = null

    open fun getMessage(data: T?): String? = null

    open fun getIcon(data: T?): Drawable? = null

    open fun bindIcon(imageView: ImageView, data: T?) {
        imageView.setImageDrawable(getIcon(data))
    }

    /**
     * A null message hides the view with GONE, so it takes no layout space.
     */
    open fun bindMessageView(view: TextView, data: T?) {
        val message = getMessage(data)
        if (message != null) {
            view.visibility = View.VISIBLE
            view.text = message
        } else {
            view.visibility = View.GONE
        }
    }
}
