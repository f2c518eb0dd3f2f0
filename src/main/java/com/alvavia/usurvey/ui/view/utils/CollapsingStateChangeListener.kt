/*
 * Turns AppBarLayout offset changes into an expanded, collapsed or in-between state plus a
 * collapse ratio. It passes these to the callback only when either one differs from the last
 * values reported.
 */
package com.alvavia.usurvey.ui.view.utils

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class CollapsingStateChangeListener(private val stateListener: (State, collapseRatio: Float) -> Unit) : AppBarLayout.OnOffsetChangedListener {

    private var currentState: State? = null
    private var currentCollapseRatio: Float? = null

    private fun updateState(state: State, scrolledRatio: Float) {
        var changed = currentState != state
        currentState = state

        changed = changed || currentCollapseRatio != scrolledRatio
        currentCollapseRatio = scrolledRatio

        // The first call always reports, because both stored values start as null.
        if (changed) {
            stateListener.invoke(currentState!!, currentCollapseRatio!!)
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val abs = abs(offset)
        updateState(
            when {
                offset == 0 -> State.EXPANDED
                // The offset is zero or negative, so its absolute value is used. For example,
                // offset -150 with a total range of 300 gives IDLE and a ratio of 0.5.
                abs >= appBarLayout.totalScrollRange -> State.COLLAPSED
                else -> State.IDLE
            },
            abs.toFloat() / appBarLayout.totalScrollRange
        )
    }

    enum class State {
        EXPANDED, COLLAPSED, IDLE
    }
}
