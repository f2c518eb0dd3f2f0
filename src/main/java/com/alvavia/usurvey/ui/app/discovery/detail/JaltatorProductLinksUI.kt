/*
 * Builds a horizontal strip of product link buttons from a list of menu actions and publishes the
 * product of whichever one is tapped. Callers pass lists to update. Items not marked NEVER become
 * equal-width cells with an icon and a title. Items marked NEVER go behind an overflow button that
 * opens a popup menu. Both the cells and the popup push the item's value into one processor
 * exposed as observeClicks, and the strip hides itself when given an empty list.
 */
package com.alvavia.usurvey.ui.app.discovery.detail

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.PopupMenu
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.view.header.MenuItem
import com.alvavia.usurvey.ui.view.header.ShowAsAction
import com.alvavia.usurvey.ui.view.header.addItem
import com.alvavia.usurvey.ui.view.staticViewId
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import splitties.dimensions.dip
import splitties.views.centerText
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.horizontalLayout
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.wrapContent
import splitties.views.onClick
import splitties.views.padding

class JaltatorProductLinksUI(
        override val ctx: Context
) : Ui {

    companion object {
        private const val MORE_ITEMS_BUTTON_DIMENS_DP = 40
    }


    /**
     * A PublishProcessor does not replay, so only subscribers present at the moment of a tap
     * receive that product.
     */
    private val clicksSubject = PublishProcessor.create<DiscoveredDeviceDetail.Request.Product>()
    val observeClicks: Flowable<DiscoveredDeviceDetail.Request.Product> = clicksSubject

    /**
     * Stays null until the init block's first update. After that it holds the last list applied,
     * compared by equality to skip rebuilding.
     */
    private var lastItems: List<MenuItem.Action<DiscoveredDeviceDetail.Request.Product>>? = null

    override val root = horizontalLayout {
        id = View.NO_ID
        setBackground(Backgrounds.SURFACE_SECONDARY)
        elevation = dip(3).toFloat()
    }

    init {
        // Runs after root's initializer because root is declared above this block. The empty list
        // leaves root GONE and lastItems non-null.
        update(emptyList())
    }

    /**
     * The index goes into the container id so each cell's id differs. The inner icon and text ids
     * repeat across cells.
     */
    private fun newItemViewHolder(
            index: Int,
            item: MenuItem.Action<DiscoveredDeviceDetail.Request.Product>
    ) = verticalLayout(id = staticViewId("itemContainer$index")) {
        setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)
        // Captures this item's value when the cell is built. Every update rebuilds the cells, so
        // stale captures never outlive their views.
        onClick { clicksSubject.onNext(item.value) }

        addView(imageView(id = staticViewId("icon")) {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImage(item.icon)
        }, lParams(
                width = this@verticalLayout.px(Dimension.Res(R.dimen.discovery_detail_product_link_icon_dimensions)),
                height = this@verticalLayout.px(Dimension.Res(R.dimen.discovery_detail_product_link_icon_dimensions))
        ) {
            topMargin = this@verticalLayout.px(Dimens.CONTENT_ITEM_VERTICAL)
            gravity = Gravity.CENTER_HORIZONTAL
        })

        addView(textView(id = staticViewId("text")) {
            setTextSize(Dimens.TEXT_SIZE_COMMON)
            // A fixed two lines keeps all cells the same height, and longer titles are cut with an
            // ellipsis.
            setLines(2)
            ellipsize = TextUtils.TruncateAt.END

            centerText()
            setText(item.title, false)
        }, lParams(
                width = matchParent,
                height = wrapContent
        ) {
            topMargin = this@verticalLayout.dip(4)
            bottomMargin = this@verticalLayout.px(Dimens.CONTENT_ITEM_VERTICAL)
        })
    }

    // Overflow button opening a popup menu with the items that are never shown as actions
    private fun newMoreItem(items: List<MenuItem.Action<DiscoveredDeviceDetail.Request.Product>>) =
            imageView(id = staticViewId("modeIcon")) {
                setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImage(Icons.MENU)

                padding = dip(8)

                // A new popup is built on each tap from the overflow list captured when this
                // button was made.
                setOnClickListener { anchor ->
                    val popup = PopupMenu(context, anchor).apply {
                        // The list index becomes the menu item id. Titles that resolve to null are
                        // skipped, leaving gaps in the ids. For example, with [a(null title), b]
                        // only b is added, with id 1, and items[1] maps back to b.
                        items.forEachIndexed { index, item ->
                            val title = item.title.stringValue(context) ?: return@forEachIndexed
                            menu.addItem(index, title, item.showAsAction)
                        }
                    }
                    popup.setOnMenuItemClickListener {
                        // An id outside the list is ignored, and returning true marks the click as
                        // handled either way.
                        val item = items.getOrNull(it.itemId) ?: return@setOnMenuItemClickListener true
                        clicksSubject.onNext(item.value)
                        true
                    }
                    popup.show()
                }
            }

    fun update(data: List<MenuItem.Action<DiscoveredDeviceDetail.Request.Product>>) {
        // Uses list equality, so a new list with equal items does not rebuild the views.
        if (lastItems == data) return
        lastItems = data

        root.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE

        // An empty list only hides the strip, and the previous child views stay attached until the
        // next non-empty update.
        if (data.isNotEmpty()) {
            root.update(data)
        }
    }

    private fun LinearLayout.update(data: List<MenuItem.Action<DiscoveredDeviceDetail.Request.Product>>) {
        // Clears the strip so repeated updates never stack cells.
        removeAllViews()

        val linkItems = data.filter { it.showAsAction != ShowAsAction.NEVER }
        val overflowItems = data.filter { it.showAsAction == ShowAsAction.NEVER }

        linkItems.forEachIndexed { index, item ->
            val view = newItemViewHolder(index, item)
            addView(view, lParams(
                    width = 0,
                    height = wrapContent
            ) {
                gravity = -1
                // Zero width with weight 1 splits the space left after margins and the overflow
                // button equally among the link cells.
                weight = 1f

                // With a single link item this branch wins, giving it the edge start margin and a
                // 4dp end margin even when no overflow button follows.
                if (index == 0) {
                    startMargin = this@update.px(Dimens.CONTENT_EDGE_HORIZONTAL)
                    endMargin = this@update.dip(4)
                } else if (index == linkItems.size - 1) {
                    // When the overflow button follows, the last cell's end margin is 0 because
                    // the button supplies the edge spacing.
                    if (overflowItems.isNotEmpty()) {
                        startMargin = this@update.dip(4)
                        endMargin = 0
                    } else {
                        startMargin = this@update.dip(4)
                        endMargin = this@update.px(Dimens.CONTENT_EDGE_HORIZONTAL)
                    }
                } else {
                    startMargin = this@update.dip(4)
                    endMargin = this@update.dip(4)
                }
            })
        }

        if (overflowItems.isNotEmpty()) {
            addView(newMoreItem(overflowItems), lParams(
                    width = dip(MORE_ITEMS_BUTTON_DIMENS_DP),
                    height = dip(MORE_ITEMS_BUTTON_DIMENS_DP)
            ) {
                // Pins the 40dp button to the top of the strip instead of centering it against
                // taller cells.
                gravity = Gravity.TOP
                endMargin = this@update.px(Dimens.CONTENT_EDGE_HORIZONTAL_SMALL)
            })
        }
    }

}
