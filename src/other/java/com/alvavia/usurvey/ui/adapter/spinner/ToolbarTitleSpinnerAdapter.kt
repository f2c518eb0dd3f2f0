/*
 * Abstract ArrayAdapter for a toolbar title spinner whose items carry a title string. The closed
 * view shows getTitleText for its position with the left padding stripped. Dropdown rows show the
 * raw title and colour the row that matches selectedItem. Assigning selectedItem calls
 * notifyDataSetChanged so rows redraw with the new colours. Colours not passed in fall back to
 * theme attributes.
 */
package com.alvavia.usurvey.ui.adapter.spinner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

import com.alvavia.usurvey.R
import com.alvavia.usurvey.utility.getColorFromAttr

abstract class ToolbarTitleSpinnerAdapter<T : ToolbarTitleSpinnerAdapter.ToolbarTitleSpinnerItem>(context: Context,
                                                                                                   @LayoutRes closedItemResourceId: Int = R.layout.view_toolbar_title_spinner_closed_item,
                                                                                                   @LayoutRes itemResourceId: Int = R.layout.view_toolbar_title_spinner_item,
                                                                                                   @IdRes textViewItemResourceId: Int = R.id.vToolbarTitleSpinnerItemLabel,
                                                                                                   selectedItemColor: Int? = null,
                                                                                                   unSelectedItemColor: Int? = null,
                                                                                                   selectedItem: T? = null,
                                                                                                   objects: List<T>) :
    ArrayAdapter<T>(context, closedItemResourceId, textViewItemResourceId, objects) {

    /**
     * The title is both the displayed label and the key that decides which dropdown row counts as
     * selected.
     */
    interface ToolbarTitleSpinnerItem {
        val title: String
    }

    @Suppress("MemberVisibilityCanBePrivate")
    val textViewID: Int = textViewItemResourceId

    /**
     * Fallback colours are resolved once, at construction, from textColorHighlight and
     * textColorPrimary of the context's theme.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val selectedColor = selectedItemColor ?: context.getColorFromAttr(android.R.attr.textColorHighlight)
    val unSelectedColor = unSelectedItemColor ?: context.getColorFromAttr(android.R.attr.textColorPrimary)

    init {
        setDropDownViewResource(itemResourceId)
    }

    /**
     * Each assignment triggers notifyDataSetChanged, even when the value does not change.
     */
    var selectedItem: T? = selectedItem
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Subclasses can change only the closed-view label this way; dropdown rows always use
     * item.title.
     */
    open fun getTitleText(item: T): String = item.title

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return super.getView(position, convertView, parent).apply {
            findViewById<TextView>(textViewID)?.let {
                val item = getItem(position)
                it.text = getTitleText(item)
                // Left padding is zeroed on the label and on the root view, and the other three
                // sides are kept.
                it.setPadding(0, it.paddingTop, it.paddingRight, it.paddingBottom)
            }
            setPadding(0, this.paddingTop, this.paddingRight, this.paddingBottom)
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return super.getDropDownView(position, convertView, parent).apply {
            val item = getItem(position)
            // Rows are matched by equal titles rather than by identity, so two items titled "A"
            // are both coloured as selected when selectedItem is titled "A". A null selectedItem
            // compares null to the title, which is false, so every row gets unSelectedColor.
            val isSelected = selectedItem?.title == item.title

            // If the row layout lacks textViewID, the row keeps whatever the base adapter set and
            // gets no colour.
            findViewById<TextView>(textViewID)?.let { textView ->
                textView.text = item.title

                if (isSelected) {
                    textView.setTextColor(selectedColor)
                } else {
                    textView.setTextColor(unSelectedColor)
                }
            }
        }
    }
}
