/*
 * Holds the adapter's items in a list that updateData replaces wholesale, locking on the list and
 * then notifying a full data set change.
 */
package com.alvavia.common.ui.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class ReactorRecyclerListAdapter<T, VH : RecyclerView.ViewHolder>: ReactorRecyclerDataAdapter<T, VH>() {

  protected val list: MutableList<T> = mutableListOf()

  fun updateData(newList: List<T>?) {
    synchronized(list) {
      list.clear()
      newList?.let {
        list.addAll(it)
      }
      notifyDataSetChanged()
    }
  }

  override fun getItem(position: Int): T {
    return list[position]
  }
}
