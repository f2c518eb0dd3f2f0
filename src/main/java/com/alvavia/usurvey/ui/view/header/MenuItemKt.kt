/*
 * Turns a MenuItem tree into entries of an Android Menu and maps clicks back to the leaves'
 * values. addMenuItems adds leaves directly and recurses into a submenu for each nested Menu.
 * newMenuClickListener walks the same tree to map each leaf's id to its value. Both take ids from
 * hashCode, so clicks resolve only when the listener gets items equal to those the menu was built
 * from.
 */
@file:JvmName("MenuItemKt")

package com.alvavia.usurvey.ui.view.header

import android.content.Context
import android.view.Menu

/**
 * Data-class hashCode is derived from every constructor property, so equal items share an id and
 * changing any field, such as checked, yields a new id.
 */
private fun MenuItem<*>.getId() = hashCode()

fun Menu.addMenuItems(context: Context, groupId: Int = 0, items: List<MenuItem<*>>) {
    for (item in items) {
        when (item) {
            is MenuItem.Action<*> -> {
                // Always added in group 0, ignoring groupId, so a plain action is never part of a
                // submenu's checkable group.
                add(0, item.getId(), Menu.CATEGORY_CONTAINER, item.title.stringValue(context)).also {
                    it.icon = item.icon.toDrawable(context)
                    it.setShowAsAction(item.showAsAction.menuValue)
                    it.isEnabled = item.enabled
                }
            }
            is MenuItem.CheckableAction<*> -> {
                // Inside a submenu, groupId is that submenu's id, which lets setGroupCheckable
                // below reach this item.
                add(groupId, item.getId(), Menu.CATEGORY_CONTAINER, item.title.stringValue(context)).also {
                    it.icon = item.icon.toDrawable(context)
                    it.setShowAsAction(item.showAsAction.menuValue)
                    it.isCheckable = true
                    it.isChecked = item.checked
                    it.isEnabled = item.enabled
                }
            }
            is MenuItem.Menu<*> -> {
                // Created with a null title and filled in afterwards, so the same title and icon
                // go on both the submenu's item and its header.
                addSubMenu(1, item.getId(), Menu.CATEGORY_CONTAINER, null).also {
                    it.item.setShowAsAction(item.showAsAction.menuValue)
                    it.item.setIcon(item.icon.toDrawable(context))
                    it.item.setTitle(item.title.stringValue(context))
                    it.setHeaderIcon(item.icon.toDrawable(context))
                    it.setHeaderTitle(item.title.stringValue(context))
                    // Passes this menu's id as the children's group, which matches the group used
                    // by setGroupCheckable.
                    it.addMenuItems(context, item.getId(), item.actions)

                    when (item.checkability) {
                        MenuItem.Checkability.NONE -> {
                        }
                        MenuItem.Checkability.EXCLUSIVE -> it.setGroupCheckable(item.getId(), true, true)
                        MenuItem.Checkability.ALL -> it.setGroupCheckable(item.getId(), true, false)
                    }
                }
            }
        }
    }
}

fun <T> newMenuClickListener(items: List<MenuItem<T>>, clickProcessor: (T) -> Unit) =
    object : android.view.MenuItem.OnMenuItemClickListener {
        // Built once when the listener is created; nested menus add only their leaves, and a later
        // item with the same id replaces the earlier value.
        val actions = run {
            val resultMap = mutableMapOf<Int, Any?>()

            fun register(item: MenuItem<*>) {
                when (item) {
                    is MenuItem.Action<*> -> {
                        resultMap[item.getId()] = item.value
                    }
                    is MenuItem.CheckableAction<*> -> {
                        resultMap[item.getId()] = item.value
                    }
                    is MenuItem.Menu<*> -> {
                        item.actions.forEach(::register)
                    }
                }
            }

            items.forEach(::register)

            resultMap
        }

        override fun onMenuItemClick(item: android.view.MenuItem): Boolean {
            // The cast to T is unchecked, so any stored value passes; an unknown id yields null
            // from the map.
            @Suppress("UNCHECKED_CAST")
            val value = try {
                actions[item.itemId]
            } catch (error: Error) {
                null
            } as? T

            // Null, from an unknown id or a null value, returns false and leaves the click
            // unhandled; otherwise the processor runs and true marks it handled.
            return when (value) {
                null -> false
                else -> {
                    clickProcessor.invoke(value)
                    true
                }
            }
        }

    }
