/*
 * Draws a horizontally scrollable chain of network devices: a leading item, then one item per
 * topology entry, joined by connection-line images. Each `update` discards every child of the
 * inner ConstraintLayout and rebuilds the item views, connection views, optional expand button and
 * bottom spacer from the model. When there are more items than `collapsedMaxItemCount` and the
 * view is not expanded, middle entries are dropped and the expand button shows how many are
 * hidden. Clicking the button flips `isExpanded`, emits an event and rebuilds from the last model.
 * Item clicks and expansion changes go out through `events`, and the expansion flag survives
 * instance-state save and restore.
 */
package com.alvavia.usurvey.ui.view.network

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.alvavia.usurvey.network.InternetAvailability
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.factories.buttonOutlined
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.CommonColorStateList
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.asPx
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.staticViewId
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import splitties.dimensions.dip
import splitties.views.centerText
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.textView
import splitties.views.existingOrNewId

/**
 * A HorizontalScrollView whose only child is `contentContrainer`; every item, line and button view
 * lives in that ConstraintLayout, not in the scroll view itself.
 */
class NetworkTopologyViewImpl(
    context: Context
) : HorizontalScrollView(context) {

    /**
     * Pixel sizes are resolved once at construction, so later changes to these dimension resources
     * do not reach an existing view.
     */
    private val iconDimension: Int = px(Dimension.Res(R.dimen.net_topology_icon))
    private val titleIconDimension: Int = px(Dimension.Res(R.dimen.net_topology_title_icon))
    private val itemSpaceWidth: Int = px(Dimension.Res(R.dimen.net_topology_item_space))
    private val connectionLineStroke: Int = px(Dimension.Res(R.dimen.net_topology_connection_line_width))
    private val connectionLineMargin: Int = px(Dimension.Res(R.dimen.net_topology_connection_margin))
    private val connectionLineViewHeightMargin: Int = px(Dimension.Res(R.dimen.net_topology_connection_line_height))

    /**
     * Fixed id for the single scrolling child; the rebuild code never replaces this container,
     * only its children.
     */
    private val contentContrainer: ConstraintLayout = ConstraintLayout(context).apply {
        id = staticViewId("topologyContent")
    }

    /**
     * Threshold on the total item count, leading item included: collapsing only happens when that
     * total is strictly greater than this value.
     */
    var collapsedMaxItemCount: Int = 3

    /**
     * Index within the shown items after which the expand button sits; the button is constrained
     * between `items[expandButtonPosition]` and `items[expandButtonPosition + 1]`, so both must
     * exist whenever items can be hidden.
     */
    var expandButtonPosition: Int = 0

    var contentPaddingHorizontal: Dimension = Dimens.CONTENT_EDGE_HORIZONTAL
        set(value) {
            field = value
            // Horizontal padding is applied equally to start and end, while the current vertical
            // padding is kept.
            contentContrainer.setPadding(
                px(value),
                contentContrainer.paddingTop,
                px(value),
                contentContrainer.paddingBottom
            )
        }

    var contentPaddingVertical: Dimension = Dimens.CONTENT_EDGE_VERTICAL
        set(value) {
            field = value
            // Vertical padding is applied equally to top and bottom, while the current start and
            // end padding is kept.
            contentContrainer.setPadding(
                contentContrainer.paddingStart,
                px(value),
                contentContrainer.paddingEnd,
                px(value)
            )
        }

    /**
     * True until the first external model arrives, marking that the container still holds the
     * placeholder built in `init`.
     */
    private var initialUpdate: Boolean = true

    fun update(model: NetworkTopologyView.Model) {
        // The first real model clears the placeholder content once; later calls go straight to the
        // rebuild.
        if (initialUpdate) {
            contentContrainer.removeAllViews()
            initialUpdate = false
        }

        contentContrainer.let { container ->
            TransitionManager.endTransitions(container)
            // Any running transition is ended before a new delayed transition starts, so the
            // rebuild below animates from the current layout rather than from a half-finished one.
            TransitionManager.beginDelayedTransition(container)

            update(container, model)
        }
    }

    /**
     * Hot stream shared by item clicks and expand-button clicks; subscribers get only events
     * emitted after they subscribe.
     */
    private val eventsProcessor: PublishProcessor<NetworkTopologyView.Event> =
        PublishProcessor.create()

    val events: Flowable<NetworkTopologyView.Event>
        get() = eventsProcessor

    /**
     * Saved and restored through `PersistentState`; it only takes effect while items can be
     * hidden, see `forceExpanded`.
     */
    private var isExpanded: Boolean = false

    /**
     * Kept so the expand button can rebuild the view without a new model from outside.
     */
    private var latestModel: NetworkTopologyView.Model? = null

    private fun update(container: ConstraintLayout, model: NetworkTopologyView.Model) {
        latestModel = model
        // The rebuild starts from an empty container, which also detaches the reused
        // `expandButton` so it can be added again below.
        container.removeAllViews()

        // The plus one counts `model.initialItem`, which is always shown before the topology
        // entries.
        val totalCount = model.topology.size + 1
        val allowToHideItems = totalCount > collapsedMaxItemCount
        // Expansion is honoured only when hiding is possible; with few items `isExpanded` is
        // ignored and everything is shown.
        val forceExpanded = totalCount > collapsedMaxItemCount && isExpanded

        val items = mutableListOf<ItemViewHolder>()
        items += model.initialItem.let {
            newItemViewHolder(-1, it)
        }

        model.topology.forEachIndexed { index, pair ->
            val item = pair.first
            // Entries before `expandButtonPosition` are always kept; later ones are kept only near
            // the end of the list. Example: limit 3, position 0, five topology entries gives a
            // total of 6, the range 5 - (3 - 0 - 1) = 3 up to 5, so entries 3 and 4 stay, three
            // items are shown and three are hidden.
            if (allowToHideItems && !forceExpanded && index >= expandButtonPosition) {
                // collapsed: only the trailing items after the expand button stay visible
                if (index in (model.topology.size - (collapsedMaxItemCount - expandButtonPosition - 1))..model.topology.size) {
                    items += newItemViewHolder(index, item)
                }
            } else {
                items += newItemViewHolder(index, item)
            }
        }

        // Count shown as the expand-button text; it is zero when nothing was dropped.
        val hiddenItems = totalCount - items.size

        // Every address, Wi-Fi experience and client-count view of every shown item feeds the
        // barrier, so the barrier sits under the lowest of them.
        val itemBarrierReferences = items
            .map { listOf(it.address, it.wifiExperience, it.clientCount) }
            .flatten()
            .toTypedArray()

        // Item backgrounds end at this barrier and the bottom spacer starts at it, which keeps all
        // backgrounds the same height.
        val topBarrier = container.barrier(BarrierType.bottom, *itemBarrierReferences)

        fun isLast(position: Int) = position == items.size - 1

        // invisible view measuring the address text width, used as the item width when expanded
        val hiddenAddressTextWidth = newAddressView().apply {
            id = staticViewId("hiddenAddressView")
            visibility = View.INVISIBLE
            text = SCROLLABLE_CONTENT_ADDRESS_MEASURE_TEXT

            container.addView(
                this,
                ConstraintLayout.LayoutParams(
                    WRAP_CONTENT,
                    WRAP_CONTENT
                ).apply {
                    validate()
                })
            // The sample text is measured while briefly attached to the container and then
            // removed, so it never shows in the layout.
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            container.removeView(this)
        }.let {
            // Width 0 is ConstraintLayout's MATCH_CONSTRAINT, so collapsed items stretch between
            // their chain neighbours; when expanded each item gets a fixed width of 1.2 times the
            // measured sample, for example 100 px becomes 120 px.
            if (!forceExpanded) {
                0
            } else {
                it.measuredWidth.times(1.2).toInt()
            }
        }

        // `viewVisibilityOrder` maps a shown item back to its index in `model.topology`, skipping
        // hidden entries. With three hidden and button position 0, shown order 1 maps to 1 + 3 - 1
        // = 3 and order 2 maps to 4; order 0 is the leading item and gives -1, which is never used
        // for indexing.
        items.forEachIndexed { order, item ->
            val viewVisibilityOrder = if (!forceExpanded && allowToHideItems) {
                if (order > expandButtonPosition)
                    order + hiddenItems - 1
                else
                    order - 1
            } else {
                order - 1
            }

            // Destructuring follows the constructor order of `ItemViewHolder`, so reordering its
            // fields would silently swap views here.
            val (icon, name, address, clientCountIcon, clientCount, wifiExperience, background) = item

            // The background spans from the parent top down to the barrier and is linked to its
            // neighbours' backgrounds, forming one horizontal chain across all items.
            val entryLayoutParams = ConstraintLayout.LayoutParams(
                hiddenAddressTextWidth,
                MATCH_CONSTRAINT
            ).apply {
                topToTop = PARENT_ID
                bottomToTop = topBarrier.existingOrNewId

                // First and last links attach to the parent edges; every later item is spaced from
                // the previous one by `itemSpaceWidth`.
                if (order == 0) {
                    startToStart = PARENT_ID

                    if (isLast(order)) {
                        endToEnd = PARENT_ID
                    } else {
                        endToStart = items[order + 1].background.existingOrNewId
                    }
                } else if (isLast(order)) {
                    startToEnd = items[order - 1].background.existingOrNewId
                    startMargin = itemSpaceWidth
                    endToEnd = PARENT_ID
                } else {
                    startToEnd = items[order - 1].background.existingOrNewId
                    startMargin = itemSpaceWidth
                    endToStart = items[order + 1].background.existingOrNewId
                }
                // Every link carries the same style; ConstraintLayout reads the style from the
                // chain head.
                horizontalChainStyle = horizontalItemsChainStyle(items.size)
                validate()
            }

            container.addView(background, entryLayoutParams)

            ConstraintLayout.LayoutParams(
                MATCH_CONSTRAINT,
                WRAP_CONTENT
            ).apply {
                topToBottom = name.existingOrNewId
                topMargin = container.dip(2)

                startToStart = background.existingOrNewId

                endToEnd = background.existingOrNewId

                verticalBias = 0f

                validate()
            }.let {
                container.addView(address, it)
            }

            // Icon, name and address form a vertical chain packed toward the top of the item; icon
            // and name are sized here, and the address follows the name.
            ConstraintLayout.LayoutParams(
                iconDimension,
                iconDimension
            ).apply {
                topToTop = PARENT_ID
                bottomToTop = name.existingOrNewId

                startToStart = background.existingOrNewId

                endToEnd = background.existingOrNewId

                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                validate()
            }.let { container.addView(icon, it) }

            ConstraintLayout.LayoutParams(
                MATCH_CONSTRAINT,
                WRAP_CONTENT
            ).apply {
                topToBottom = icon.existingOrNewId
                topMargin = container.dip(2)

                bottomToTop = address.existingOrNewId

                startToStart = background.existingOrNewId

                endToEnd = background.existingOrNewId

                verticalBias = 0f
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                validate()
            }.let { container.addView(name, it) }

            // Wi-Fi experience text, client icon and client count form one horizontal packed row
            // under the address, bounded by the item background.
            ConstraintLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {
                topMargin = 0
                topToBottom = address.existingOrNewId

                startToStart = background.existingOrNewId

                endToStart = clientCountIcon.existingOrNewId

                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                validate()
            }
                .let { container.addView(wifiExperience, it) }

            ConstraintLayout.LayoutParams(
                MATCH_CONSTRAINT,
                MATCH_CONSTRAINT
            ).apply {
                startToEnd = wifiExperience.existingOrNewId

                endToStart = clientCount.existingOrNewId

                topToTop = clientCount.existingOrNewId
                topMargin = container.dip(2)

                bottomToBottom = clientCount.existingOrNewId
                bottomMargin = container.dip(2)

                // Both sides are MATCH_CONSTRAINT and the height follows the client count text
                // minus 2 dp above and below, so the ratio keeps the icon square at text height.
                dimensionRatio = "H,1:1"

                validate()
            }
                .let { container.addView(clientCountIcon, it) }

            ConstraintLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {
                endToEnd = background.existingOrNewId

                startToEnd = clientCountIcon.existingOrNewId
                startMargin = container.dip(4)

                topToBottom = address.existingOrNewId
                topMargin = 0

                // When the client icon is gone because the count is hidden, the count loses its 4
                // dp start gap.
                goneStartMargin = 0
                validate()
            }
                .let { container.addView(clientCount, it) }

            // connection line
            if (order != 0) {
                // Only the line into the second shown item counts as the gateway-to-internet link
                // and is drawn from `connectionState`; every other line is drawn from its topology
                // entry's connection type.
                val connectionView = newConnectionView(
                    itemId = model.topology[viewVisibilityOrder].first.id,
                    connectionState = model.connectionState,
                    connectionStateColor = model.connectionStateColor,
                    type = model.topology[viewVisibilityOrder].second,
                    isGatewayToInternetConnection = order == 1
                )

                ConstraintLayout.LayoutParams(
                    MATCH_CONSTRAINT,
                    connectionLineViewHeightMargin
                ).apply {
                    topToTop = icon.existingOrNewId
                    bottomToBottom = icon.existingOrNewId

                    startToEnd = items[order - 1].icon.existingOrNewId
                    startMargin = connectionLineMargin

                    endToStart = icon.existingOrNewId
                    endMargin = connectionLineMargin

                    validate()
                }.let { container.addView(connectionView, it) }
            }
        }

        //
        // EXPAND BUTTON
        //
        if (allowToHideItems) {

            // Button stroke, icon and text all use the model's connection-state color.
            val colors = CommonColorStateList(model.connectionStateColor).toColorStateList(container.context)
            expandButton.strokeColor = colors
            expandButton.iconTint = colors
            expandButton.setTextColor(colors)

            // Expanded shows only a collapse icon; collapsed shows only the number of hidden
            // items.
            if (isExpanded) {
                expandButton.text = null
                expandButton.icon = Image.Res(R.drawable.ic_baseline_close_fullscreen_24, true)
                    .toDrawable(container.context)
            } else {
                expandButton.icon = null
                expandButton.setText(Text.String(hiddenItems), false)
            }

            ConstraintLayout.LayoutParams(
                container.px(Dimension.Res(R.dimen.net_topology_expand_button_dimens)),
                container.px(Dimension.Res(R.dimen.net_topology_expand_button_dimens))
            ).apply {
                // The button is centred between the icon at `expandButtonPosition` and the next
                // icon, over the connection line there.
                topToTop = items[expandButtonPosition].icon.existingOrNewId
                bottomToBottom = items[expandButtonPosition].icon.existingOrNewId

                startToEnd = items[expandButtonPosition].icon.existingOrNewId
                endToStart = items[expandButtonPosition + 1].icon.existingOrNewId

                validate()
            }.let {
                container.addView(expandButton, it)
            }
        }

        // Spacer below the barrier that takes the remaining height down to the container bottom.
        container.addView(
            View(context).apply {
                id = staticViewId("bottomView")
            },
            ConstraintLayout.LayoutParams(
                MATCH_CONSTRAINT,
                MATCH_CONSTRAINT
            ).apply {
                topToBottom = topBarrier.existingOrNewId
                bottomToBottom = PARENT_ID
                validate()
            }
        )
    }

    //
    // HELPERS
    //

    private fun newAddressView(): TextView {
        // Shared by the visible address views and the hidden measuring view, so the measured width
        // matches real address styling.
        return textView {
            id = View.NO_ID
            setTextSize(Dimens.TEXT_SIZE_CAPTION)
            maxLines = 1
            // Long text is cut at the start, keeping its trailing characters visible.
            ellipsize = TextUtils.TruncateAt.START
            centerText()
            setTextColor(AppTheme.Color.TEXT_SECONDARY)
        }
    }

    /**
     * Ids come from `index`, with -1 for the leading item, so each rebuild gives a view for the
     * same position the same id.
     */
    private fun newItemViewHolder(index: Int, item: NetworkTopologyView.Item) = ItemViewHolder(
        icon = imageView(staticViewId("icon$index")) {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImage(item.icon)
        },
        name = textView(staticViewId("name$index")) {
            setTextSize(Dimens.TEXT_SIZE_COMMON)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.MIDDLE
            centerText()
            setText(item.name, false)
        },
        address = newAddressView().apply {
            id = staticViewId("address$index")
            setText(item.address, false)
            gravity = Gravity.CENTER
        },
        clientCountIcon = imageView(staticViewId("clientCountIcon$index")) {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImage(Image.Res(R.drawable.ic_clients_24).tinted(AppTheme.Color.TEXT_SECONDARY))
            // The client icon is hidden entirely when the device count is `Text.Hidden`.
            isVisible = item.connectedDevices !is Text.Hidden
        },
        clientCount = textView(staticViewId("clientCount$index")) {
            setTextSize(Dimens.TEXT_SIZE_COMMON)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(AppTheme.Color.TEXT_SECONDARY)
            setText(item.connectedDevices, false)
        },
        wifiExperience = textView(staticViewId("experience$index")) {
            setTextSize(Dimens.TEXT_SIZE_COMMON)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(AppTheme.Color.TEXT_SECONDARY)
            setText(item.wifiExperience, false)
        },
        background = View(context).apply {
            id = staticViewId("background$index")
            // Setting the click listener makes the view clickable, so `isClickable` is set
            // afterwards to let `item.clickable` decide.
            setOnClickListener {
                eventsProcessor.onNext(NetworkTopologyView.Event.ItemClicked(item.id))
            }
            setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)
            isClickable = item.clickable
        }
    )

    /**
     * Created once and reused across rebuilds; it is declared before `init` because the
     * placeholder rebuild there may use it.
     */
    private val expandButton: MaterialButton = context.buttonOutlined(staticViewId("expanseButton")) {
        setPadding(0, 0, 0, 0)
        setTextSize(Dimension.Res(R.dimen.net_topology_expand_button_text_size))
        iconSize = Dimension.Res(R.dimen.net_topology_expand_button_icon_size).asPx(context)
        iconPadding = 0
        iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        setTypeface(Typefaces.BOLD)
        shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setAllCorners(
                CornerFamily.ROUNDED,
                px(Dimension.Res(R.dimen.net_topology_expand_button_dimens)).toFloat()
            )
            .build()
        backgroundTintList = CommonColorStateList(AppTheme.Color.SURFACE.asCommon()).toColorStateList(context)
        strokeWidth = connectionLineStroke
        setOnClickListener {
            // The event carries the new state and is emitted before the flag flips; the rebuild
            // goes through the public `update`, so the change is animated.
            eventsProcessor.onNext(NetworkTopologyView.Event.ExpansionStateChanged(!isExpanded))
            isExpanded = !isExpanded
            latestModel?.also { update(it) }
        }
    }

    /**
     * Runs after all property initializers above, so the processor and expand button already exist
     * when the placeholder is built.
     */
    init {
        addView(contentContrainer, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
        })
        isHorizontalScrollBarEnabled = false
        // Content narrower than the viewport is stretched to fill it, which lets the chain styles
        // spread the items.
        isFillViewport = true
        contentPaddingHorizontal = Dimens.CONTENT_EDGE_HORIZONTAL
        contentPaddingVertical = Dimens.CONTENT_EDGE_VERTICAL
        // placeholder content shown until the first model arrives
        update(
            contentContrainer,
            NetworkTopologyView.Model(
                NetworkTopologyView.Item(
                    NetworkTopologyView.Item.Identity(-1, null),
                    Image.None,
                    Text.Hidden,
                    Text.Hidden,
                    Text.Hidden,
                    Text.Hidden,
                    false
                ),
                InternetAvailability.InProgress,
                CommonColor.WHITE
            )
        )
    }

    /**
     * The id is derived from the item identity's hash, so a connection into the same item keeps
     * the same id across rebuilds.
     */
    private fun newConnectionView(itemId: NetworkTopologyView.Item.Identity, connectionState: InternetAvailability, connectionStateColor: CommonColor, type: NetworkTopologyView.ConnectionType, isGatewayToInternetConnection: Boolean): View {
        return imageView(staticViewId("connection${itemId.hashCode()}")) {
            setImage(
                if (isGatewayToInternetConnection) {
                    when (connectionState) {
                        is InternetAvailability.InProgress,
                        is InternetAvailability.Available ->
                            Image.Res(R.drawable.bg_topology_connection_wired)
                        is InternetAvailability.Unavailable ->
                            Image.Res(R.drawable.bg_topology_connection_disconnected)
                    }
                } else {
                    when (type) {
                        NetworkTopologyView.ConnectionType.WIRED -> Image.Res(R.drawable.bg_topology_connection_wired)
                        NetworkTopologyView.ConnectionType.WIRELESS -> Image.Res(R.drawable.bg_topology_connection_wireless)
                    }
                }.tinted(connectionStateColor)
            )
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    /**
     * Holds the seven views built for one item; each rebuild creates new instances.
     */
    private data class ItemViewHolder(
        val icon: ImageView,
        val name: TextView,
        val address: TextView,
        val clientCountIcon: ImageView,
        val clientCount: TextView,
        val wifiExperience: TextView,
        val background: View
    )

    companion object {
        /**
         * Sample text measured to get the expanded item width.
         */
        private const val SCROLLABLE_CONTENT_ADDRESS_MEASURE_TEXT = "888.888.888.888"
    }

    //
    // STATE
    //

    @Suppress("ArrayInDataClass")
    private data class PersistentState(
        val isExpanded: Boolean,
        val superState: Parcelable?
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes the flag as an int and then the parent state; `createFromParcel` must read them
         * in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isExpanded) 1 else 0)
            dest.writeParcelable(superState, flags)
        }

        companion object CREATOR : Parcelable.Creator<PersistentState> {
            override fun createFromParcel(source: Parcel) = PersistentState(
                source.readInt() == 1,
                source.readParcelable(PersistentState::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<PersistentState?> = arrayOfNulls(size)
        }
    }

    /**
     * Wraps the scroll view's own state together with the expansion flag.
     */
    override fun onSaveInstanceState(): Parcelable? = PersistentState(
        isExpanded = isExpanded,
        superState = super.onSaveInstanceState()
    )

    /**
     * The restored flag is not applied to the layout until the next rebuild; a state of another
     * type passes null to the parent.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val persistentState = state as? PersistentState
        persistentState
            ?.also { isExpanded = it.isExpanded }
        super.onRestoreInstanceState(persistentState?.superState)
    }

    /**
     * Picks the horizontal chain style from the number of shown items. Example: three items use
     * spread-inside, so the outer two touch the edges; four or more are packed together.
     */
    private fun horizontalItemsChainStyle(itemCount: Int): Int {
        return when (itemCount) {
            1, 2 -> ConstraintLayout.LayoutParams.CHAIN_SPREAD
            3 -> ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
            else -> ConstraintLayout.LayoutParams.CHAIN_PACKED
        }
    }

    /**
     * Forces state saving on, so `isExpanded` is always included in the saved instance state.
     */
    override fun isSaveEnabled(): Boolean = true
}
