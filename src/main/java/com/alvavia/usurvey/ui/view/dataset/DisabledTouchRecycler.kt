/*
 * A RecyclerView whose own touch handling consumes nothing. performClick runs the base click
 * handling but reports it as unhandled; interception is not overridden.
 */
package com.alvavia.usurvey.ui.view.dataset

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class DisabledTouchRecycler(context: Context) : RecyclerView(context) {

    override fun performClick(): Boolean {
        super.performClick()
        return false
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return false
    }
}
