/*
 * Supplies device pages to a ViewPager, creating one DeviceSelectorItemUI per instantiated
 * position and tracking the live ones by position in uiHolder. update swaps the dataset, rebinds
 * live pages in place, then notifies the pager, which calls getItemPosition to decide which pages
 * survive.
 */
package com.alvavia.usurvey.ui.view.device.selector

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.alvavia.usurvey.ui.view.device.selector.DeviceSelector.Item

class DeviceSelectorAdapter : PagerAdapter() {

    private val dataset = mutableListOf<Item>()
    private val uiHolder = mutableMapOf<Int, DeviceSelectorItemUI>()

    fun update(data: List<Item>) {
        dataset.clear()
        dataset.addAll(data)

        // Live pages are rebound directly because getItemPosition keeps pages that remain in
        // range instead of recreating them.
        data.forEachIndexed { index, item ->
            uiHolder[index]?.update(item)
        }

        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val ui = DeviceSelectorItemUI(container.context).also { it.update(dataset[position]) }
        container.addView(ui.root)
        uiHolder[position] = ui
        return ui.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
        uiHolder.remove(position)
    }

    override fun getCount(): Int = dataset.size

    override fun getItemPosition(obj: Any): Int {
        val position = uiHolder.entries.firstOrNull { it.value.root == obj }?.key
        // Example: shrinking from 5 items to 3, a page held at position 4 gets POSITION_NONE and
        // is destroyed, while one at position 1 is kept because it was already rebound.
        return if (position != null && position < dataset.size) position else PagerAdapter.POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

}
