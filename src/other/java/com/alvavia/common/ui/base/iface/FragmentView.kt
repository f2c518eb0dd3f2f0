/*
 * Adds the fragment managers a view needs to host other fragments.
 */
package com.alvavia.common.ui.base.iface

import androidx.fragment.app.FragmentManager

interface FragmentView : ContextAwareView {

    val fragManager: FragmentManager

    val childFragManager: FragmentManager

}
