/*
 * Contract for screens that hold an optional toolbar and a menu resource. The toolbar view id is
 * looked up with staticViewId under the name "toolbar", and the default menu callbacks do nothing.
 */
package com.alvavia.usurvey.ui.arch

import android.view.Menu
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import com.alvavia.usurvey.ui.view.staticViewId

interface ToolbarScreen {

    companion object {
        const val NO_MENU = 0
    }

    @get:IdRes
    val toolbarViewId: Int
        get() = staticViewId("toolbar")

    @MenuRes
    fun getToolbarMenuResId(): Int

    val toolbarHasMenu: Boolean

    var toolbar: Toolbar?

    fun requireToolbar(): Toolbar {
        // Throws IllegalArgumentException while toolbar is still null, so call this only after the
        // toolbar has been assigned.
        return requireNotNull(toolbar)
    }

    fun withMenu(body: (Menu) -> Any): (Menu) -> Any {
        return body
    }

    fun onMenuCreated(): (Menu) -> Any {
        return { }
    }

}
