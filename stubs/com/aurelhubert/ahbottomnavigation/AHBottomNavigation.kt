// Stand-in for the bottom navigation bar library (not served by the registry): a row of tabs, each
// an icon over a title, with the members the app calls. Written from its callers in ui/app/home.
package com.aurelhubert.ahbottomnavigation

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A horizontal row of text tabs, one per item, with the icon tinted above the title; tapping a tab
 * or calling setCurrentItem recolours every tab and then calls the listener.
 */
class AHBottomNavigationItem(val title: String, val drawable: Drawable?)

class AHBottomNavigation(context: Context) : LinearLayout(context) {

    enum class TitleState { SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE }

    interface OnTabSelectedListener {
        fun onTabSelected(position: Int, wasSelected: Boolean): Boolean
    }

    private val items = mutableListOf<AHBottomNavigationItem>()
    private var listener: OnTabSelectedListener? = null

    var currentItem: Int = 0
        private set
    var defaultBackgroundColor: Int = 0
        set(value) { field = value; setBackgroundColor(value) }
    var accentColor: Int = 0
        set(value) { field = value; refresh() }
    var inactiveColor: Int = 0
        set(value) { field = value; refresh() }
    var titleState: TitleState = TitleState.SHOW_WHEN_ACTIVE
        set(value) { field = value; refresh() }
    /**
     * Only stored in this stub and never read, unlike the library, where a coloured bar takes each
     * item's colour as its background.
     */
    var isColored: Boolean = false

    init {
        orientation = HORIZONTAL
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        this.listener = listener
    }

    fun setUseElevation(useElevation: Boolean, elevation: Float) {
        this.elevation = if (useElevation) elevation else 0f
    }

    fun removeAllItems() {
        items.clear()
        removeAllViews()
    }

    fun addItems(newItems: List<AHBottomNavigationItem>) {
        newItems.forEach { item ->
            val position = items.size
            items.add(item)
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setPadding(0, 16, 0, 16)
                setOnClickListener { setCurrentItem(position) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        refresh()
    }

    fun getItem(position: Int): AHBottomNavigationItem = items[position]

    fun getItemsCount(): Int = items.size

    /** Selects the tab and reports it to the listener, as a tap on the tab does. */
    fun setCurrentItem(position: Int) {
        if (position !in items.indices) return
        val wasSelected = position == currentItem
        currentItem = position
        refresh()
        listener?.onTabSelected(position, wasSelected)
    }

    private fun refresh() {
        for (i in 0 until childCount) {
            val tab = getChildAt(i) as TextView
            val item = items[i]
            val color = if (i == currentItem) accentColor else inactiveColor
            val showTitle = titleState == TitleState.ALWAYS_SHOW ||
                    (titleState == TitleState.SHOW_WHEN_ACTIVE && i == currentItem)
            tab.text = if (showTitle) item.title else ""
            tab.setTextColor(color)
            tab.isSelected = i == currentItem
            val icon = item.drawable?.mutate()
            icon?.setTint(color)
            tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
        }
    }
}
