/*
 * A MaterialToolbar subclass that reports navigation and menu clicks as RxJava Flowables instead
 * of listener callbacks. The init block registers a navigation listener on the superclass that
 * pushes into a processor. update replaces the title and every menu item, then installs a menu
 * listener that forwards each click's value of type A into a second processor. Both public
 * listener setters throw, so this internal wiring cannot be replaced. A search item added through
 * addSearchAction shares the fixed searchActionID, which lets it survive updates and lets
 * collapseSearchView find it.
 */
package com.alvavia.usurvey.ui.view.header

import android.content.Context
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.iterator
import com.google.android.material.appbar.MaterialToolbar
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import java.util.ArrayList

open class ReactiveToolbar<A>(context: Context) : MaterialToolbar(context) {

    data class Model<T>(
        val title: Text,
        val menu: List<MenuItem<T>>
    )

    /**
     * PublishProcessor emits only to current subscribers, so a navigation click that happens
     * before anyone subscribes to navigationClicked is not delivered later.
     */
    private val navigationClickProcessor: PublishProcessor<Unit> = PublishProcessor.create()
    private val searchActionID: Int
    private val actionClickProcessor: PublishProcessor<A>

    init {
        setupNavigationClickListener()

        // Fixed ID given to the search item; clearAllItemsExceptSearchAction skips every item with
        // this ID.
        searchActionID = -1
        actionClickProcessor = PublishProcessor.create()
    }

    private fun setupNavigationClickListener() {
        // Calls super because this class's own override throws.
        super.setNavigationOnClickListener { navigationClickProcessor.onNext(Unit) }
    }

    /**
     * The declared return type Nothing means any call compiles but always throws, which pushes
     * callers to subscribe to navigationClicked instead.
     */
    override fun setNavigationOnClickListener(listener: View.OnClickListener?): Nothing {
        throw UnsupportedOperationException("Use navigationClicked() stream")
    }

    fun consumeNavigationIcon(): Consumer<Image> = Consumer {
        setNavigationIcon(it)
    }

    fun setNavigationIcon(image: Image) {
        setNavigationIcon(image.toDrawable(context))
    }

    fun navigationClicked(): Flowable<Unit> = navigationClickProcessor

    open fun setTitle(title: Text) {
        setTitle(title.stringValue(context))
    }

    override fun setOnMenuItemClickListener(listener: Toolbar.OnMenuItemClickListener?): Nothing {
        throw UnsupportedOperationException("Use actionClicked() stream")
    }

    fun update(model: Model<A>) {
        setTitle(model.title)
        updateActions(menu, model.menu)

        // The listener is rebuilt from the latest model.menu on every update, and its callback
        // feeds actionClickProcessor, which is the stream actionClicked returns.
        val menuClickListener = newMenuClickListener(model.menu) { actionClickProcessor.onNext(it) }
        // Calls super because the public override throws.
        super.setOnMenuItemClickListener { menuClickListener.onMenuItemClick(it) }
    }

    // Removes every item one by one, keeping only the search action
    private fun clearAllItemsExceptSearchAction(menu: Menu) {
        // IDs are collected before any removal so the menu is not modified while it is being
        // iterated.
        val idsToRemove = ArrayList<Int>()
        for (item in menu) {
            if (item.itemId != searchActionID) {
                idsToRemove.add(item.itemId)
            }
        }
        idsToRemove.forEach { menu.removeItem(it) }
    }

    private fun updateActions(menu: Menu, actions: List<MenuItem<A>>) {
        clearAllItemsExceptSearchAction(menu)
        menu.addMenuItems(context, items = actions)
    }

    fun addSearchAction(
        title: Text = Text.Resource(R.string.search_menu_title),
        hint: Text,
        icon: Image = Image.Res(
            R.drawable.ic_search_24,
            true,
            tintColor = CommonColor.Attr(R.attr.colorControlNormal)
        )
    ): SearchView {
        val searchView = SearchView(context)

        // If the title resolves to null, the item gets an empty title; the SearchView becomes the
        // item's action view.
        menu.addItem(searchActionID, title.stringValue(context) ?: "", ShowAsAction.COLLAPSE_ACTION, 0, 0) {
            setIcon(icon.toDrawable(context))
            setActionView(searchView)
        }

        searchView.queryHint = hint.stringValue(context)

        return searchView
    }

    /**
     * Returns true only when the search item exists, its action view is a SearchView that is
     * currently expanded, and collapseActionView reports success. In every other case it returns
     * false.
     */
    fun collapseSearchView(): Boolean {
        return menu.findItem(searchActionID)
            ?.let { menuItem ->
                val searchView = menuItem.actionView as? SearchView
                when {
                    searchView != null && !searchView.isIconified -> {
                        menuItem.collapseActionView()
                    }
                    else -> false
                }
            } ?: false
    }

    fun actionClicked(): Flowable<A> = actionClickProcessor

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Only presses are turned into clicks; other touch events are not consumed
        if (ev.action == MotionEvent.ACTION_DOWN || ev.action == MotionEvent.ACTION_POINTER_DOWN) return performClick()
        return false
    }
}
