/*
 * Binder whose bindItem does nothing, for cells that need no data bound.
 */
package com.alvavia.usurvey.ui.adapter.base

import android.view.View

import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter

class DummyBinder : ExtendedReactorRecyclerListAdapter.Binder<Any?>() {
    override fun bindItem(view: View, data: Any?) {}
}
