/*
 * ArrayAdapter for a spinner whose closed view shows a fixed title above the selected item's
 * label, while dropdown rows show only that label. Both views take their text from titleReader
 * instead of the item's toString. itemResourceId is both the base adapter's item layout and,
 * through init, the dropdown layout.
 */
package com.alvavia.usurvey.ui.adapter.spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

import com.alvavia.usurvey.R

class SpinnerAdapter<T>(context: Context,
                        @Suppress("MemberVisibilityCanBePrivate") val title: CharSequence,
                        objects: List<T>,
                        @Suppress("MemberVisibilityCanBePrivate") val titleReader: (T, Context) -> CharSequence,
                        @Suppress("MemberVisibilityCanBePrivate") @LayoutRes val closedItemResource: Int = R.layout.view_spinner,
                        @LayoutRes itemResourceId: Int = R.layout.view_spinner_dropdown_item,
                        @Suppress("MemberVisibilityCanBePrivate") @IdRes val textViewItemResourceId: Int = R.id.vToolbarTitleSpinnerItemLabel) :
    ArrayAdapter<T>(context, itemResourceId, objects) {

    init {
        setDropDownViewResource(itemResourceId)
    }

    /**
     * Kept final because init calls it during construction, so a subclass override cannot run
     * before that subclass is initialised.
     */
    final override fun setDropDownViewResource(resource: Int) {
        super.setDropDownViewResource(resource)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        // A recycled convertView is reused as is; only a missing one is inflated from
        // closedItemResource, not from the base item layout.
        if (view == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(closedItemResource, parent, false)
        }

        // closedItemResource must contain both vItemTitle and vItemValue TextViews, because both
        // lookups are used as non-null.
        view!!.findViewById<TextView>(R.id.vItemTitle).apply {
            text = title
        }

        view.findViewById<TextView>(R.id.vItemValue).apply {
            text = titleReader(getItem(position), this@SpinnerAdapter.context)
        }

        return view
    }

    /**
     * The base adapter builds the row from itemResourceId and fills it from the item first;
     * titleReader then overwrites that text when the row root is a TextView.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return super.getDropDownView(position, convertView, parent).apply {
            (this as? TextView)?.text = titleReader(getItem(position), this@SpinnerAdapter.context)
        }
    }
}
