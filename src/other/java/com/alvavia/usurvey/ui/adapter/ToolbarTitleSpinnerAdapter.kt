/*
 * Adapts titled items for a spinner shown as a toolbar title. The closed view shows an item's
 * label with its left padding removed, and each drop-down row colours its label according to
 * whether it matches the selected item. Subclasses choose the item type and can override the
 * closed label text. Assigning selectedItem refreshes the rows so the highlight moves.
 */
package com.alvavia.usurvey.ui.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.alvavia.usurvey.R

abstract class ToolbarTitleSpinnerAdapter<T : ToolbarTitleSpinnerAdapter.ToolbarTitleSpinnerItem>(
    context: Context,
    closedItemResource: Int = R.layout.view_toolbar_title_spinner_closed_item,
    itemResourceId: Int = R.layout.view_toolbar_title_spinner_item,
    textViewItemResourceId: Int = R.id.vToolbarTitleSpinnerItemLabel,
    selectedItemColorResource: Int = R.color.usurvey_blue_dark,
    unSelectedItemColorResource: Int = R.color.material_text_primary,
    selectedItem: T? = null,
    objects: List<T>
) : ArrayAdapter<T>(
    context,
    closedItemResource,
    textViewItemResourceId,
    objects
) {

    interface ToolbarTitleSpinnerItem {
        val title: String
    }

    init {
        // The drop-down rows use their own layout, separate from the closed-view layout passed to
        // the superclass.
        setDropDownViewResource(itemResourceId)
    }

    val textViewID = textViewItemResourceId
    val selectedColorRes = selectedItemColorResource
    val unSelectedColorRes = unSelectedItemColorResource

    open fun getTitleText(item: T): String = item.title

    var selectedItem: T? = selectedItem
        set(value) {
            field = value
            // Redraws the rows so the drop-down colours follow the new selection.
            notifyDataSetChanged()
        }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = super.getView(position, convertView, parent)
        // If the layout has no view with this id, the superclass's text and padding stay on the
        // label.
        val label = view.findViewById<TextView>(textViewID)
        if (label != null) {
            val item = getItem(position)
            label.text = getTitleText(item)
            label.setPadding(0, label.paddingTop, label.paddingRight, label.paddingBottom)
        }
        // Zeroes only the left padding, on both the label and the row, and keeps the other sides.
        view.setPadding(0, view.paddingTop, view.paddingRight, view.paddingBottom)
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val dropDownView = super.getDropDownView(position, convertView, parent)
        val item = getItem(position)
        // Items are matched by title, not by identity. If selectedItem is titled "Home", every row
        // titled "Home" is coloured as selected. If nothing is selected, no row is.
        val isSelected = selectedItem?.let { it.title == item.title } ?: false
        val label = dropDownView.findViewById<TextView>(textViewID)
        if (label != null) {
            label.text = item.title
            if (isSelected) {
                label.setTextColor(ContextCompat.getColor(label.context, selectedColorRes))
            } else {
                label.setTextColor(ContextCompat.getColor(label.context, unSelectedColorRes))
            }
        }
        return dropDownView
    }
}
