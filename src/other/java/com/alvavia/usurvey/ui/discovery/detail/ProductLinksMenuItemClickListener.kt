/*
 * Handles taps in the product-links popup menu by mapping the chosen item's id to the matching
 * Event.ProductLinks subtype and sending it through the fragment's viewModel. Each event carries
 * the ProductLinks model this listener was built with. ProductLinksMenuLambda creates one listener
 * per popup, so clicks always refer to the links shown in that popup.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.support.v7.widget.PopupMenu
import android.view.MenuItem
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.discovery.detail.DiscoveredDeviceDetailFragmentModel.Event
import com.alvavia.usurvey.ui.discovery.detail.DiscoveredDeviceDetailFragmentModel.InfoCellModel

internal class ProductLinksMenuItemClickListener(
        private val fragment: DiscoveredDeviceDetailFragment,
        private val productLinksModel: InfoCellModel.ProductLinks
)
    : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item, or an id outside these five, matches no branch, so nothing is dispatched.
        when (item?.itemId) {
            R.id.mQuickStartGuide -> {
                fragment.viewModel.dispatchToViewModel(Event.ProductLinks.QuickStartGuide(productLinksModel))
            }
            R.id.mDatasheet -> {
                fragment.viewModel.dispatchToViewModel(Event.ProductLinks.Datasheet(productLinksModel))
            }
            R.id.mProduct -> {
                fragment.viewModel.dispatchToViewModel(Event.ProductLinks.Product(productLinksModel))
            }
            R.id.mReplace -> {
                fragment.viewModel.dispatchToViewModel(Event.ProductLinks.Replace(productLinksModel))
            }
            R.id.mStore -> {
                fragment.viewModel.dispatchToViewModel(Event.ProductLinks.Store(productLinksModel))
            }
        }
        // Returns true even when no branch matched, so the click always counts as consumed.
        return true
    }
}
