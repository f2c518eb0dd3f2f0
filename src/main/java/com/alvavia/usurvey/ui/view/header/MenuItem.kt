/*
 * Describes a menu as an immutable tree of plain actions, checkable actions and nested menus. Each
 * node carries a title, icon, enabled flag and action-bar placement, and leaves also carry a value
 * of type T that a click hands back.
 */
package com.alvavia.usurvey.ui.view.header

import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text

sealed class MenuItem<T> {
    abstract val title: Text
    abstract val icon: Image
    abstract val enabled: Boolean
    abstract val showAsAction: ShowAsAction

    /**
     * Applies to a Menu's direct checkable children as one group: NONE leaves the group unchanged,
     * EXCLUSIVE makes it radio-style, and ALL lets several items be checked together.
     */
    enum class Checkability {
        NONE, EXCLUSIVE, ALL
    }

    data class Action<T>(
        override val title: Text,
        override val icon: Image = Image.None,
        override val enabled: Boolean = true,
        override val showAsAction: ShowAsAction = ShowAsAction.IF_ROOM,
        val value: T
    ) : MenuItem<T>()

    /**
     * Defaults to ShowAsAction.NEVER, while the other two kinds default to IF_ROOM.
     */
    data class CheckableAction<T>(
        override val title: Text,
        override val icon: Image = Image.None,
        override val enabled: Boolean = true,
        override val showAsAction: ShowAsAction = ShowAsAction.NEVER,
        val checked: Boolean = false,
        val value: T
    ) : MenuItem<T>()

    data class Menu<T>(
        override val title: Text,
        override val icon: Image = Image.None,
        override val enabled: Boolean = true,
        override val showAsAction: ShowAsAction = ShowAsAction.IF_ROOM,
        val checkability: Checkability = Checkability.NONE,
        val actions: List<MenuItem<T>>
    ) : MenuItem<T>()
}
