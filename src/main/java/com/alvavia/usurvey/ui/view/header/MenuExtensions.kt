/*
 * Extensions that add menu items and turn a ShowAsAction value into the platform's MenuItem flags;
 * each addItem overload calls Menu.add, passes the item through applyShowAsAction, then runs init
 * on it and returns it.
 */
package com.alvavia.usurvey.ui.view.header

import android.view.Menu
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.annotation.StringRes

/**
 * By default order is the current item count, so successive default calls on an empty menu give
 * orders 0, 1, 2.
 */
inline fun Menu.addItem(
    @IdRes itemId: Int,
    @StringRes titleRes: Int,
    showAsAction: ShowAsAction = ShowAsAction.IF_ROOM,
    order: Int = size(),
    @IdRes groupId: Int = Menu.NONE,
    noinline init: MenuItem.() -> Unit = {}
): MenuItem = add(groupId, itemId, order, titleRes).applyShowAsAction(showAsAction).apply(init)

/**
 * Same as the resource overload, but takes the title text directly.
 */
inline fun Menu.addItem(
    @IdRes itemId: Int,
    title: String,
    showAsAction: ShowAsAction = ShowAsAction.IF_ROOM,
    order: Int = size(),
    @IdRes groupId: Int = Menu.NONE,
    noinline init: MenuItem.() -> Unit = {}
): MenuItem = add(groupId, itemId, order, title).applyShowAsAction(showAsAction).apply(init)

/**
 * Returns the same item so addItem can chain straight into apply.
 */
fun MenuItem.applyShowAsAction(showAsAction: ShowAsAction): MenuItem {
    setShowAsAction(
        when (showAsAction) {
            // The when has no else, so a new ShowAsAction value fails to compile until it is
            // mapped here.
            ShowAsAction.ALWAYS -> MenuItem.SHOW_AS_ACTION_ALWAYS
            ShowAsAction.IF_ROOM -> MenuItem.SHOW_AS_ACTION_IF_ROOM
            ShowAsAction.NEVER -> MenuItem.SHOW_AS_ACTION_NEVER
            // collapsible action view that is always shown in the bar
            ShowAsAction.COLLAPSE_ACTION -> MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW or MenuItem.SHOW_AS_ACTION_ALWAYS
        }
    )
    return this
}
