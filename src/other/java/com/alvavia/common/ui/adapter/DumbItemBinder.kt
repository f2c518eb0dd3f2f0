/*
 * Binder that ignores its data, leaving the inflated layout unchanged.
 */
package com.alvavia.common.ui.adapter

import android.view.View

class DumbItemBinder: ExtendedReactorRecyclerListAdapter.Binder<Any?>() {
    override fun bindItem(view: View, data: Any?) {
    }
}
