/*
 * Builds a horizontal row showing an icon, an internet-availability caption, an optional provider
 * line and a drop-down arrow, and reports user actions as a stream of events. The four views are
 * created as fields and then positioned inside root. A bottom barrier under all four views keeps
 * the row's wrap-content height tied to the tallest of them. Callers push state through update,
 * which animates the changes. A tap on the row emits Clicked, and showDropdownMenu opens a popup
 * whose selections are emitted on the same events stream.
 */
package com.alvavia.usurvey.ui.view.network

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.CHAIN_PACKED
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import com.alvavia.lib.utils.view.setGone
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.view.network.InternetInfo.Event
import com.alvavia.usurvey.ui.view.network.InternetInfo.Model
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.header.MenuItem
import com.alvavia.usurvey.ui.view.header.addMenuItems
import com.alvavia.usurvey.ui.view.header.newMenuClickListener
import com.alvavia.usurvey.ui.view.utils.showIcons
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.existingOrNewId

class InternetInfoUI(override val ctx: Context) : Ui {

    companion object {
        /**
         * Side length of the arrow in dp; dip converts it for both width and height.
         */
        private const val DROP_DOWN_MENU_ICON_DIMENS_DP = 20

        /**
         * A getter, so Dimens.CONTENT_EDGE_HORIZONTAL is read on each access rather than stored
         * once.
         */
        val TITLE_START_MARGIN: Dimension
            get() = Dimens.CONTENT_EDGE_HORIZONTAL
    }

    private val icon = imageView(staticViewId("icon")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private val internetAvailability = textView(staticViewId("internet")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        // The caption is capped at two lines and ends in an ellipsis when the text is longer.
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
    }

    private val providerInfo = textView(staticViewId("provider")) {
        setTextSize(Dimens.TEXT_SIZE_PAGE_TITLE)
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        // Starts gone before any model has been applied.
        setGone()
    }

    private val menuDropDownIcon = imageView(staticViewId("menuDropDownIcon")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImage(Image.Res(R.drawable.ic_outline_keyboard_arrow_down_24).tinted(AppTheme.Color.ICON_SECONDARY))
        // Starts gone; update shows it only when model.menuAvailable is true.
        setGone()
    }

    /**
     * A PublishProcessor delivers only to current subscribers, so events emitted before anyone
     * subscribes to events are lost.
     */
    private val eventsSubject = PublishProcessor.create<InternetInfo.Event>()
    val events: Flowable<InternetInfo.Event> = eventsSubject

    override val root = constraintLayout {
        setLayoutParams(MATCH_PARENT, WRAP_CONTENT)

        val ui = this@InternetInfoUI

        // The barrier sits at the bottom edge of whichever listed view reaches lowest. The icon
        // and provider line end on it and the filler view starts from it, so root's height follows
        // the tallest content.
        val barrier = barrier(BarrierType.bottom, icon, internetAvailability, providerInfo, menuDropDownIcon)

        // A square icon sized from one dimension resource, ending where the caption starts.
        add(this@InternetInfoUI.icon, lParams(px(Dimension.Res(R.dimen.internet_info_icon_dimens)), px(Dimension.Res(R.dimen.internet_info_icon_dimens))) {
            startToStart = PARENT_ID
            startMargin = startMargin
            endToStart = ui.internetAvailability.existingOrNewId
            endMargin = endMargin
            goneEndMargin = goneEndMargin
            topToTop = PARENT_ID
            topMargin = topMargin
            bottomToTop = barrier.existingOrNewId
            bottomMargin = bottomMargin
            goneBottomMargin = goneBottomMargin
        })

        // MATCH_CONSTRAINT width stretches the caption from the icon's end to the parent's end.
        add(this@InternetInfoUI.internetAvailability, lParams(MATCH_CONSTRAINT, WRAP_CONTENT) {
            startToEnd = icon.existingOrNewId
            startMargin = px(TITLE_START_MARGIN)
            goneStartMargin = goneStartMargin
            endToEnd = PARENT_ID
            endMargin = endMargin
            topToTop = PARENT_ID
            topMargin = topMargin
            // Its bottom meets the provider line's top, and the provider line's top meets its
            // bottom, which chains the two vertically.
            bottomToTop = providerInfo.existingOrNewId
            bottomMargin = bottomMargin
            goneBottomMargin = goneBottomMargin
        })

        // The provider line starts at the caption's start and ends at the arrow's start.
        // CHAIN_PACKED with bias 0 keeps the text and arrow together at the start instead of
        // spreading them across the row.
        add(this@InternetInfoUI.providerInfo, lParams(WRAP_CONTENT, WRAP_CONTENT) {
            startToStart = internetAvailability.existingOrNewId
            startMargin = startMargin
            goneStartMargin = goneStartMargin
            endToStart = menuDropDownIcon.existingOrNewId
            endMargin = endMargin
            goneEndMargin = goneEndMargin
            topToBottom = internetAvailability.existingOrNewId
            // A small 2dp gap separates the provider line from the caption above it.
            topMargin = dip(2)
            goneTopMargin = goneTopMargin
            bottomToTop = barrier.existingOrNewId
            bottomMargin = bottomMargin
            goneBottomMargin = goneBottomMargin
            horizontalChainStyle = CHAIN_PACKED
            horizontalBias = 0f
        })

        add(this@InternetInfoUI.menuDropDownIcon, lParams(dip(DROP_DOWN_MENU_ICON_DIMENS_DP), dip(DROP_DOWN_MENU_ICON_DIMENS_DP)) {
            startToEnd = providerInfo.existingOrNewId
            startMargin = dip(4)
            goneStartMargin = goneStartMargin
            // The arrow's end is bounded by the caption's end, so the packed text-and-arrow pair
            // stays within the caption column.
            endToEnd = internetAvailability.existingOrNewId
            endMargin = endMargin
            goneEndMargin = goneEndMargin
            topToTop = providerInfo.existingOrNewId
            topMargin = topMargin
            goneTopMargin = goneTopMargin
            // Top and bottom both attach to the provider line, which centres the arrow vertically
            // on that text.
            bottomToBottom = providerInfo.existingOrNewId
            bottomMargin = bottomMargin
            goneBottomMargin = goneBottomMargin
            horizontalBias = 0f
        })

        // Invisible view just to manage dependency from main layout to barrier
        add(view(staticViewId("bottomView")), lParams(MATCH_CONSTRAINT, MATCH_CONSTRAINT) {
            topToBottom = barrier.existingOrNewId
            topMargin = topMargin
            goneTopMargin = goneTopMargin
            bottomToBottom = PARENT_ID
            bottomMargin = bottomMargin
        })

        // A tap on the row emits Clicked to whoever is subscribed at that moment.
        setOnClickListener {
            eventsSubject.onNext(Event.Clicked)
        }
    }

    fun update(model: Model) {
        // Ending running transitions first jumps any in-flight animation to its end state, so a
        // quick second update starts from settled views. A null transition makes
        // beginDelayedTransition use its default.
        TransitionManager.endTransitions(root)
        TransitionManager.beginDelayedTransition(root, null)

        icon.setImage(model.icon)
        internetAvailability.setText(model.internetAvailability, affectsVisibility = true)
        internetAvailability.setTextColor(model.internetAvailabilityColor)
        providerInfo.setText(model.provider, affectsVisibility = true)
        // The arrow's visibility depends only on menuAvailable; showDropdownMenu does not check
        // this flag.
        menuDropDownIcon.isVisible = model.menuAvailable
    }

    fun showDropdownMenu(menu: List<MenuItem<Event.MenuItemClicked>>) {
        // The popup is anchored on the provider text, so it opens at that line.
        PopupMenu(ctx, providerInfo).apply {
            // newMenuClickListener turns a chosen item into a MenuItemClicked event, which goes
            // onto the same stream as Clicked.
            val clickListener = newMenuClickListener<Event.MenuItemClicked>(menu) { eventsSubject.onNext(it) }
            setOnMenuItemClickListener { clickListener.onMenuItemClick(it) }
            this.menu.addMenuItems(ctx, items = menu)
            showIcons()
            show()
        }
    }

}
