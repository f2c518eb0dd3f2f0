/*
 * Declares the layout and menu resource ids a view inflates from.
 */
package com.alvavia.common.ui.base.utils

import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes

interface BaseLayoutView {

    @get:LayoutRes
    val layoutResourceId: Int

    @get:MenuRes
    val menuResource: Int

}
