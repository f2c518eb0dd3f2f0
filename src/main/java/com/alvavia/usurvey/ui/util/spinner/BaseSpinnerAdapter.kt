/*
 * Shows a list of items in a Spinner, building both the collapsed row and the drop-down rows from
 * Splitties Ui objects. Subclasses supply the items, plus a factory and a binder for each kind of
 * row. getView and getDropDownView build a new Ui only when no recycled view is passed in. They
 * store that Ui as a tag on its root, read it back from the tag when the view is reused, and then
 * bind the item at the position.
 */
package com.alvavia.usurvey.ui.util.spinner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.alvavia.usurvey.ui.R
import splitties.views.dsl.core.Ui

abstract class BaseSpinnerAdapter<T, DropDownUi : Ui, ItemUi : Ui> : BaseAdapter() {

    abstract val items: List<T>

    abstract val titleUiFactory: (Context) -> ItemUi
    abstract val titleBinder: (ItemUi, T) -> Unit

    abstract val dropDownUiFactory: (Context) -> DropDownUi
    abstract val dropDownBinder: (DropDownUi, T) -> Unit

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val dropDownUi: DropDownUi = if (convertView == null) {
            // A Context can only come from the parent, so a null parent with no recycled view
            // throws instead of building a row.
            val context = parent?.context ?: throw IllegalStateException("can't build spinner adapter view without parent")
            val ui = dropDownUiFactory(context)
            ui.root.setTag(R.id.baseSpinnerAdapterDropdownViewholder, ui)
            ui
        } else {
            // Each kind of row uses its own tag id, so a recycled view must have been built by
            // this same method or the cast fails.
            @Suppress("UNCHECKED_CAST")
            convertView.getTag(R.id.baseSpinnerAdapterDropdownViewholder) as DropDownUi
        }
        dropDownBinder(dropDownUi, getItem(position))
        return dropDownUi.root
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val itemUi: ItemUi = if (convertView == null) {
            val context = parent?.context ?: throw IllegalStateException("can't build spinner adapter view without parent")
            val ui = titleUiFactory(context)
            ui.root.setTag(R.id.baseSpinnerAdapterViewholder, ui)
            ui
        } else {
            @Suppress("UNCHECKED_CAST")
            convertView.getTag(R.id.baseSpinnerAdapterViewholder) as ItemUi
        }
        titleBinder(itemUi, getItem(position))
        return itemUi.root
    }

    override fun getItem(position: Int): T = items[position]

    override fun getCount(): Int = items.size
}
