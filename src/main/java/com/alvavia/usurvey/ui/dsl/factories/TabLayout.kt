/*
 * Creates a Material TabLayout with the given id, then runs the caller's init block.
 */
package com.alvavia.usurvey.ui.dsl.factories

import com.google.android.material.tabs.TabLayout
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view

fun Ui.tabLayout(id: Int, init: TabLayout.() -> Unit = {}): TabLayout =
    view(::TabLayout, id, initView = init)
