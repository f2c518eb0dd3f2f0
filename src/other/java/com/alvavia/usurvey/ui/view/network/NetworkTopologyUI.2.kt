/*
 * Builds a horizontally scrollable row of network nodes in a ConstraintLayout, each node showing
 * an icon, a name with an optional badge, an address, a Wi-Fi experience text and a client count
 * over a clickable background, with a connection-line image between neighbours. The private update
 * rebuilds every child view from a model: it first creates one view holder per node (the initial
 * item, then each topology entry in order), then adds each view with constraints. Backgrounds and
 * addresses are chained horizontally across the parent, and the other views of a node are anchored
 * to that node's address. Background clicks are pushed as ItemClicked events to the events stream.
 * A placeholder model is drawn at construction, and every public update after it runs inside a
 * delayed transition.
 */
package com.alvavia.usurvey.ui.view.network

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.transition.TransitionManager
import com.alvavia.lib.utils.view.setGone
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.common.Identity
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.view.staticViewId
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import splitties.views.centerText
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.horizontalScrollView
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent
import splitties.views.existingOrNewId

/**
 * Owns one content ConstraintLayout wrapped in a HorizontalScrollView (root), so that rows wider
 * than the screen can be scrolled sideways.
 */
class NetworkTopologyUI(override val ctx: Context) : Ui {

    /**
     * Pixel sizes are resolved once from dimension resources at construction, and every rebuild
     * reuses them.
     */
    private val iconDimension: Int = px(Dimension.Res(R.dimen.net_topology_icon))
    private val titleIconDimension: Int = px(Dimension.Res(R.dimen.net_topology_title_icon))
    private val itemSpaceWidth: Int = px(Dimension.Res(R.dimen.net_topology_item_space))
    private val connectionLineMargin: Int = px(Dimension.Res(R.dimen.net_topology_connection_margin))
    private val connectionLineViewHeightMargin: Int = px(Dimension.Res(R.dimen.net_topology_connection_line_height))

    /**
     * Every update clears this layout and refills it, so views that other code adds here do not
     * survive a rebuild.
     */
    private val contentContrainer: ConstraintLayout = ctx.constraintLayout(staticViewId("topologyContent"))

    /**
     * Changes only the left and right padding and keeps the current top and bottom padding.
     * Assigning the same value again still reapplies the padding.
     */
    var contentPaddingHorizontal: Dimension = Dimens.CONTENT_EDGE_HORIZONTAL
        set(value) {
            field = value
            val pixelValue = px(value)
            contentContrainer.setPadding(
                    pixelValue, contentContrainer.paddingTop,
                    pixelValue, contentContrainer.paddingBottom
            )
        }
    /**
     * Mirror of the horizontal setter: changes top and bottom padding and keeps the current start
     * and end padding.
     */
    var contentPaddingVertical: Dimension = Dimens.CONTENT_EDGE_VERTICAL
        set(value) {
            field = value
            val pixelValue = px(value)
            contentContrainer.setPadding(
                    contentContrainer.paddingStart, pixelValue,
                    contentContrainer.paddingEnd, pixelValue,
            )
        }

    /**
     * Set to true until the first public update, which is the point where the placeholder from
     * init is cleared.
     */
    private var initialUpdate: Boolean = true
    /**
     * Events are only delivered to subscribers that are subscribed at the moment of the click.
     * Nothing is replayed to later subscribers.
     */
    private val eventsProcessor: PublishProcessor<NetworkTopology.Event> = PublishProcessor.create()
    val events: Flowable<NetworkTopology.Event> get() = eventsProcessor

    /**
     * isFillViewport lets the content fill the visible width when the row is narrow, so the
     * horizontal chains can spread items across it.
     */
    override val root: HorizontalScrollView = ctx.horizontalScrollView(staticViewId("topologyScrollView")) {
        add(contentContrainer, lParams(matchParent, wrapContent))
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
    }

    /**
     * Property initializers do not run custom setters, so the two assignments below are what
     * actually apply the default padding to the content layout.
     */
    init {
        contentPaddingHorizontal = Dimens.CONTENT_EDGE_HORIZONTAL
        contentPaddingVertical = Dimens.CONTENT_EDGE_VERTICAL
        // Placeholder model: a single unidentified, non-clickable item with no images and hidden
        // texts. It gives the layout a first set of views before any real data arrives.
        update(contentContrainer, NetworkTopology.Model(NetworkTopology.Item(
                Identity.UNIDENTIFIED,
                Image.None,
                Text.Hidden,
                Image.None,
                Text.Hidden,
                Text.Hidden,
                Text.Hidden,
                clickable = false
        )))
    }

    /**
     * Rebuilds the views for a new model. Only the first call drops the placeholder before the
     * transition starts, so that removal is not animated, while every later rebuild is animated as
     * a delayed transition.
     */
    fun update(model: NetworkTopology.Model): Unit {
        if (initialUpdate) {
            contentContrainer.removeAllViews()
            initialUpdate = false
        }
        // A null transition makes the TransitionManager use its default transition. The rebuild
        // below must come after this call so that its changes get animated.
        TransitionManager.beginDelayedTransition(contentContrainer, null)
        update(contentContrainer, model)
    }

    /**
     * Builds all holders before adding any view, so every view can point at the ids of both its
     * previous and its next neighbour. Views are then added one node at a time.
     */
    private fun update(layout: ConstraintLayout, model: NetworkTopology.Model): Unit {
        layout.removeAllViews()

        // The initial item gets index -1 in its view ids, and topology entry k gets index k.
        // Holder position therefore runs one ahead of the topology index: holder 1 is topology
        // entry 0.
        val initialItem = newItemViewHolder(-1, model.initialItem)
        val holderList: MutableList<ItemViewHolder> = mutableListOf<ItemViewHolder>()
                .apply {
                    add(initialItem)
                    addAll(model.topology.mapIndexed { index, (item, _) ->
                        newItemViewHolder(index, item)
                    })
                }

        // A bottom barrier below the address, Wi-Fi experience and client count views of every
        // node. It follows whichever node's info reaches lowest.
        val infoBarrier = layout.barrier(
                BarrierType.bottom,
                *holderList
                        .flatMap { item -> listOf<View>(item.address, item.wifiExperience, item.clientCount) }
                        .toTypedArray()
        )

        // True for the last holder. A model with no topology entries has one holder, so that
        // holder is both first and last.
        fun itemIsLast(holderIndex: Int): Boolean = holderList.size - 1 == holderIndex

        // with many items, addresses get a fixed width measured from a sample address
        val addressMeasuredWidth = when {
            // The threshold counts holders, including the initial item. For example, 3 topology
            // entries plus the initial item gives 4 holders, which meets the threshold and
            // triggers the fixed width.
            holderList.size >= SCROLLABLE_SINCE_ITEM_COUNT -> newAddressView()
                    .apply {
                        id = staticViewId("hiddenAddressView")
                        visibility = View.INVISIBLE
                        text = SCROLLABLE_CONTENT_ADDRESS_MEASURE_TEXT
                        layout.addView(this, layout.lParams(wrapContent, wrapContent))
                        // measure(0, 0) passes an UNSPECIFIED spec in both directions, so
                        // measuredWidth is the natural one-line width of the sample text in
                        // caption style. Below the threshold the width is 0, which equals
                        // MATCH_CONSTRAINT, and the addresses stretch between their chain
                        // neighbours instead.
                        measure(0, 0)
                    }
                    .measuredWidth
            else -> 0
        }

        // Each holder is destructured in ItemViewHolder order: icon, name, nameBadge, address,
        // clientCountIcon, clientCount, wifiExperience, background.
        holderList.forEachIndexed { holderIndex, (icon, name, nameBadge, address, clientCountIcon, clientCount, wifiExperience, background) ->
            // background
            layout.addView(background, layout.lParams(MATCH_CONSTRAINT, MATCH_CONSTRAINT) {
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
                // A single holder takes the first branch with both ends on the parent, so its
                // background spans the full width.
                when (holderIndex) {
                    0 -> {
                        startToStart = PARENT_ID

                        if (itemIsLast(holderIndex)) {
                            endToEnd = PARENT_ID
                        } else {
                            endToStart = holderList[holderIndex + 1].background.existingOrNewId
                        }
                    }
                    else -> when (itemIsLast(holderIndex)) {
                        true -> {
                            startToEnd = holderList[holderIndex - 1].background.existingOrNewId
                            startMargin = itemSpaceWidth
                            endToEnd = PARENT_ID
                        }
                        else -> {
                            startToEnd = holderList[holderIndex - 1].background.existingOrNewId
                            startMargin = itemSpaceWidth
                            endToStart = holderList[holderIndex + 1].background.existingOrNewId
                        }
                    }
                }
            })
            // icon
            layout.addView(icon, layout.lParams(iconDimension, iconDimension) {
                topToTop = PARENT_ID
                bottomToTop = name.existingOrNewId
                startToStart = address.existingOrNewId
                endToEnd = address.existingOrNewId
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            })
            // name
            layout.addView(name, layout.lParams(wrapContent, wrapContent) {
                topToBottom = icon.existingOrNewId
                topMargin = (ctx.resources.displayMetrics.density * 2f).toInt()
                bottomToTop = address.existingOrNewId
                startToStart = address.existingOrNewId
                endToStart = nameBadge.existingOrNewId
                constrainedWidth = true
                verticalBias = 0f
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            })
            // nameBadge
            layout.addView(nameBadge, layout.lParams(titleIconDimension, titleIconDimension) {
                topToTop = name.existingOrNewId
                bottomToBottom = name.existingOrNewId
                startToEnd = name.existingOrNewId
                startMargin = (ctx.resources.displayMetrics.density * 4f).toInt()
                endToEnd = address.existingOrNewId
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            })
            // address
            layout.addView(address, layout.lParams(addressMeasuredWidth, wrapContent) {
                topToBottom = name.existingOrNewId
                topMargin = (ctx.resources.displayMetrics.density * 2f).toInt()
                when {
                    holderIndex == 0 -> {
                        startToStart = PARENT_ID
                        when (itemIsLast(holderIndex)) {
                            true -> endToEnd = PARENT_ID
                            else -> endToStart = holderList[holderIndex + 1].address.existingOrNewId
                        }
                    }
                    else -> when (itemIsLast(holderIndex)) {
                        true -> {
                            startToEnd = holderList[holderIndex - 1].address.existingOrNewId
                            startMargin = itemSpaceWidth
                            endToEnd = PARENT_ID
                        }
                        else -> {
                            startToEnd = holderList[holderIndex - 1].address.existingOrNewId
                            startMargin = itemSpaceWidth
                            endToStart = holderList[holderIndex + 1].address.existingOrNewId
                        }
                    }
                }
                holderList.size.horizontalItemsChainStyle()
                verticalBias = 0f
            })
            // wifiExperience
            layout.addView(wifiExperience, layout.lParams(wrapContent, wrapContent) {
                topToBottom = address.existingOrNewId
                startToStart = address.existingOrNewId
                endToStart = clientCountIcon.existingOrNewId
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            })
            // clientCountIcon
            layout.addView(clientCountIcon, layout.lParams(MATCH_CONSTRAINT, MATCH_CONSTRAINT) {
                topMargin = (ctx.resources.displayMetrics.density * 2f).toInt()
                topToTop = clientCount.existingOrNewId
                bottomMargin = (ctx.resources.displayMetrics.density * 2f).toInt()
                bottomToBottom = clientCount.existingOrNewId
                startToEnd = wifiExperience.existingOrNewId
                endToStart = clientCount.existingOrNewId
                // The ratio keeps the client icon square, so its width follows the space left
                // between the two insets.
                dimensionRatio = "H,1:1"
            })
            // clientCount
            layout.addView(clientCount, layout.lParams(wrapContent, wrapContent) {
                topToBottom = address.existingOrNewId
                startToEnd = clientCountIcon.existingOrNewId
                startMargin = (ctx.resources.displayMetrics.density * 4f).toInt()
                endToEnd = address.existingOrNewId
            })
            // connection line to the previous item
            if (holderIndex != 0) {
                // Holder i maps to topology entry i - 1, so the connection type stored with that
                // entry decides how the line into holder i is drawn.
                val (_, previousConnectionType) = model.topology[holderIndex - 1]
                layout.addView(newConnectionView(holderIndex, previousConnectionType), layout.lParams(MATCH_CONSTRAINT, connectionLineViewHeightMargin) {
                    topToTop = icon.existingOrNewId
                    bottomToBottom = icon.existingOrNewId
                    startToEnd = holderList[holderIndex - 1].icon.existingOrNewId
                    startMargin = connectionLineMargin
                    endToStart = icon.existingOrNewId
                    endMargin = connectionLineMargin
                })
            }
        }

        // preserve space
        layout.addView(View(ctx).apply {
            id = staticViewId("bottomView")
        }, layout.lParams(MATCH_CONSTRAINT, MATCH_CONSTRAINT) {
            topToBottom = infoBarrier.existingOrNewId
            bottomToBottom = PARENT_ID
        })
    }

    /**
     * Shared address styling: caption size, one line ending in an ellipsis, centred, secondary
     * colour. It is used both for real addresses and for the hidden view that is measured for
     * width.
     */
    private fun newAddressView(): TextView =
            textView(View.NO_ID) {
                setTextSize(Dimens.TEXT_SIZE_CAPTION)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                centerText()
                setTextColor(AppTheme.Color.TEXT_SECONDARY)
            }

    /**
     * Creates a fresh set of views for one node on every call, and nothing is reused from earlier
     * rebuilds. Their ids combine a role name with the index passed in.
     */
    private fun newItemViewHolder(index: Int, item: NetworkTopology.Item): ItemViewHolder {
        val icon: ImageView = imageView(staticViewId("icon$index")) {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImage(item.icon)
        }
        val name: TextView = textView(staticViewId("name$index")) {
            setTextSize(Dimens.TEXT_SIZE_COMMON)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            centerText()
            setText(item.name, false)
        }
        val nameBadge: ImageView = imageView(staticViewId("nameBadge$index")) {
            scaleType = ImageView.ScaleType.FIT_CENTER
            // A badge of Image.None hides the view. Any other badge is set and shown.
            when (item.badge) {
                is Image.None -> setGone()
                else -> {
                    setImage(item.badge)
                    setVisible()
                }
            }
        }
        val address: TextView = newAddressView().apply {
            id = staticViewId("address$index")
            setText(item.address, false)
        }
        val clientCountIcon: ImageView = imageView(staticViewId("clientCountIcon$index")) {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImage(Image.Res(R.drawable.ic_clients_24)
                    .tinted(AppTheme.Color.TEXT_SECONDARY))
            // The client icon is shown unless the client count text is Text.Hidden.
            visibility = when (item.connectedDevices) {
                is Text.Hidden -> View.GONE
                else -> View.VISIBLE
            }
        }
        val clientCount: TextView = textView(staticViewId("clientCount$index")) {
            setTextSize(Dimens.TEXT_SIZE_COMMON)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(AppTheme.Color.TEXT_SECONDARY)
            setText(item.connectedDevices, false)
        }
        val wifiExperience: TextView = textView(staticViewId("experience$index")) {
            setTextSize(Dimens.TEXT_SIZE_COMMON)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(AppTheme.Color.TEXT_SECONDARY)
            setText(item.wifiExperience, false)
        }
        val background = view(::View, staticViewId("background$index")) {
            // setOnClickListener makes a View clickable, so isClickable has to be set after it.
            // Otherwise a non-clickable item would still react to taps.
            setOnClickListener { eventsProcessor.onNext(NetworkTopology.Event.ItemClicked(item.id)) }
            setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)
            // Clicks emit the item's id, so the initial placeholder would emit
            // Identity.UNIDENTIFIED if it were clickable.
            isClickable = item.clickable
        }
        return ItemViewHolder(
                icon = icon,
                name = name,
                nameBadge = nameBadge,
                address = address,
                clientCountIcon = clientCountIcon,
                clientCount = clientCount,
                wifiExperience = wifiExperience,
                background = background
        )
    }

    /**
     * Picks the line drawable from the connection type, for each of the three types, and draws the
     * view on a software layer. The view id is built from the index of the holder the line leads
     * into.
     */
    private fun newConnectionView(baseIndex: Int, type: NetworkTopology.ConnectionType): View {
        return imageView(staticViewId("connection$baseIndex")) {
            setImage(when (type) {
                NetworkTopology.ConnectionType.WIRELESS -> Image.Res(R.drawable.bg_topology_connection_wireless)
                NetworkTopology.ConnectionType.WIRED -> Image.Res(R.drawable.bg_topology_connection_wired)
                NetworkTopology.ConnectionType.DISCONNECTED -> Image.Res(R.drawable.bg_topology_connection_disconnected)
            })
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    /**
     * Maps a holder count to a chain style: spread for 1 or 2 items, spread-inside for 3 or more.
     */
    private fun Int.horizontalItemsChainStyle(): Int = when (this) {
        1, 2 -> ConstraintLayout.LayoutParams.CHAIN_SPREAD
        else -> ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
    }

    /**
     * Groups the views of one node so that neighbouring nodes can refer to each other's ids while
     * constraints are being set.
     */
    private data class ItemViewHolder(
            val icon: ImageView,
            val name: TextView,
            val nameBadge: ImageView,
            val address: TextView,
            val clientCountIcon: ImageView,
            val clientCount: TextView,
            val wifiExperience: TextView,
            val background: View
    )

    companion object {
        /**
         * SCROLLABLE_SINCE_ITEM_COUNT is the holder count at which addresses switch to the fixed
         * measured width. The second constant is the sample text measured for that width.
         */
        private const val SCROLLABLE_SINCE_ITEM_COUNT: Int = 4
        private const val SCROLLABLE_CONTENT_ADDRESS_MEASURE_TEXT: String = "888.888.888.888"
    }

}
