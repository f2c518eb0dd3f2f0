/*
 * Builds and shows a popup menu anchored on the given view for a ProductLinks cell. The menu is
 * inflated from a fixed resource. Each link's visibleInMoreMenu flag then shows or hides its
 * matching item. Clicks go to a ProductLinksMenuItemClickListener bound to the same links.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.support.v7.widget.PopupMenu
import android.view.View
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.discovery.detail.DiscoveredDeviceDetailFragmentModel.InfoCellModel

internal class ProductLinksMenuLambda(
        private val fragment: DiscoveredDeviceDetailFragment
) : Function1<Pair<View, InfoCellModel.ProductLinks>, Unit> {

    override fun invoke(p1: Pair<View, InfoCellModel.ProductLinks>) {
        val (view, links) = p1
        val popupMenu = PopupMenu(view.context, view)

        // A fresh listener for each popup ties its clicks to these links, not to a shared model.
        popupMenu.setOnMenuItemClickListener(ProductLinksMenuItemClickListener(fragment, links))
        popupMenu.inflate(R.menu.discovery_detail_links)

        val menu = popupMenu.menu
        // Item types with no entry in links keep the visibility from the menu resource. If a type
        // appears twice, the last entry wins, and a missing item is skipped by the safe call.
        for (model in links.links) when (model.type) {
            InfoCellModel.ProductLinks.LinkType.QUICK_START_GUIDE -> menu.findItem(R.id.mQuickStartGuide)
                    ?.isVisible = model.visibleInMoreMenu
            InfoCellModel.ProductLinks.LinkType.DATASHEET -> menu.findItem(R.id.mDatasheet)
                    ?.isVisible = model.visibleInMoreMenu
            InfoCellModel.ProductLinks.LinkType.STORE -> menu.findItem(R.id.mStore)
                    ?.isVisible = model.visibleInMoreMenu
            InfoCellModel.ProductLinks.LinkType.REPLACE -> menu.findItem(R.id.mReplace)
                    ?.isVisible = model.visibleInMoreMenu
            InfoCellModel.ProductLinks.LinkType.PRODUCT -> menu.findItem(R.id.mProduct)
                    ?.isVisible = model.visibleInMoreMenu
        }

        popupMenu.show()
    }
}
