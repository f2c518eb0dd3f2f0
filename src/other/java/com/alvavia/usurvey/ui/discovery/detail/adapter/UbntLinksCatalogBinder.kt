/*
 * Binds the product-links row of the device detail list, which has a fixed set of link slots plus
 * an overflow button. The icons are built once in initWithContext, each tinted with the theme's
 * secondary icon color, and every bindItem call reuses them. initWithContext must therefore run
 * before any binding, or reading the lateinit fields throws. bindItem walks the model's links and,
 * based on each link's type, fills the matching slot's icon, title and visibility; it then sets up
 * the overflow button.
 */
package com.alvavia.usurvey.ui.discovery.detail.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.common.utility.tint
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.discovery.detail.DiscoveredDeviceDetail.InfoCellModel
import com.alvavia.usurvey.ui.discovery.detail.DiscoveredDeviceDetail.InfoCellModel.ProductLinks.LinkType
import com.alvavia.usurvey.ui.view.setVisibilityValue
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable

class UbntLinksCatalogBinder : ExtendedReactorRecyclerListAdapter.Binder<InfoCellModel.ProductLinks>() {

    /**
     * These tinted icons are shared by every row this binder binds, and they are assigned only in
     * initWithContext.
     */
    private lateinit var qsgDrawable: Drawable
    private lateinit var dataSheetDrawable: Drawable
    private lateinit var productPageDrawable: Drawable
    private lateinit var storeDrawable: Drawable
    private lateinit var moreDrawable: Drawable

    override fun initWithContext(context: Context) {
        super.initWithContext(context)

        with(context) {
            // The color is resolved once, so all five icons use the same themed color.
            val iconColor = getColorFromAttr(R.attr.iconColorSecondary)

            // mutate() gives this drawable its own state, so tinting it does not recolor other
            // drawables loaded from the same resource.
            qsgDrawable = getVectorDrawable(R.drawable.ic_qsg_24dp_black).mutate()
                    .tint(iconColor)
            dataSheetDrawable = getVectorDrawable(R.drawable.ic_datasheet_24dp_black).mutate()
                    .tint(iconColor)
            productPageDrawable = getVectorDrawable(R.drawable.logo_ubnt_black).mutate()
                    .tint(iconColor)
            storeDrawable = getVectorDrawable(R.drawable.ic_buy_24dp_black).mutate()
                    .tint(iconColor)
            moreDrawable = getVectorDrawable(R.drawable.ic_more_vert_black_24dp).mutate()
                    .tint(iconColor)
        }
    }

    override fun bindItem(view: View, data: InfoCellModel.ProductLinks?) {
        // A null model is an error rather than an empty row.
        val model = checkNotNull(data)

        // Only slots whose type appears in links are touched. A slot with no entry keeps the icon,
        // text and visibility from an earlier bind, and if a type appears twice, the later entry
        // wins.
        model.links.forEach { link ->
            when (link.type) {
                LinkType.QUICK_START_GUIDE -> {
                    // Every slot holds children with the same ids, vDeviceLinkImage and
                    // vDeviceLinkTitle. The slot view is looked up first, and the search for those
                    // ids runs inside it so that it reaches that slot's own children.
                    view.findViewById<View>(R.id.vQuickStartGuide)
                            .findViewById<ImageView>(R.id.vDeviceLinkImage)
                            .setImageDrawable(qsgDrawable)
                    view.findViewById<View>(R.id.vQuickStartGuide)
                            .findViewById<TextView>(R.id.vDeviceLinkTitle).text = link.text
                    view.findViewById<View>(R.id.vQuickStartGuide).setVisibilityValue(link.visibility)
                }
                LinkType.DATASHEET -> {
                    view.findViewById<View>(R.id.vDatasheet)
                            .findViewById<ImageView>(R.id.vDeviceLinkImage)
                            .setImageDrawable(dataSheetDrawable)
                    view.findViewById<View>(R.id.vDatasheet)
                            .findViewById<TextView>(R.id.vDeviceLinkTitle).text = link.text
                    view.findViewById<View>(R.id.vDatasheet).setVisibilityValue(link.visibility)
                }
                LinkType.PRODUCT -> {
                    view.findViewById<View>(R.id.vProductPage)
                            .findViewById<ImageView>(R.id.vDeviceLinkImage)
                            .setImageDrawable(productPageDrawable)
                    view.findViewById<View>(R.id.vProductPage)
                            .findViewById<TextView>(R.id.vDeviceLinkTitle).text = link.text
                    view.findViewById<View>(R.id.vProductPage).setVisibilityValue(link.visibility)
                }
                LinkType.STORE -> {
                    view.findViewById<View>(R.id.vStore)
                            .findViewById<ImageView>(R.id.vDeviceLinkImage)
                            .setImageDrawable(storeDrawable)
                    view.findViewById<View>(R.id.vStore)
                            .findViewById<TextView>(R.id.vDeviceLinkTitle).text = link.text
                    view.findViewById<View>(R.id.vStore).setVisibilityValue(link.visibility)
                }
                // The replace slot reuses the store icon, because no separate drawable is prepared
                // for it.
                LinkType.REPLACE -> {
                    view.findViewById<View>(R.id.vReplace)
                            .findViewById<ImageView>(R.id.vDeviceLinkImage)
                            .setImageDrawable(storeDrawable)
                    view.findViewById<View>(R.id.vReplace)
                            .findViewById<TextView>(R.id.vDeviceLinkTitle).text = link.text
                    view.findViewById<View>(R.id.vReplace).setVisibilityValue(link.visibility)
                }
            }
        }

        // The overflow button is set on every bind, whichever links are present, and its
        // visibility comes only from moreMenuVisibility.
        view.findViewById<ImageView>(R.id.vMore).setImageDrawable(moreDrawable)
        view.findViewById<ImageView>(R.id.vMore).setVisibilityValue(model.moreMenuVisibility)
    }
}
