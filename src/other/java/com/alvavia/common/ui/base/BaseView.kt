/*
 * Holds the sentinel value meaning a view declares no options menu.
 */
package com.alvavia.common.ui.base

object BaseView {
    const val NO_MENU = -1
}
