/*
 * Shows one text label on a rounded, colored background, using a layout inflated into this frame.
 * Changing either property redraws both the color and the text.
 */
package com.alvavia.usurvey.ui.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.alvavia.usurvey.R

class TagView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Initial values go straight to the backing fields without calling the setter, so refresh
     * never runs before init has inflated the layout.
     */
    var bgColor: Int = 0; set(value) {
        field = value; refresh()
    }
    var tag: CharSequence = ""; set(value) {
        field = value; refresh()
    }

    init {
        run { initialize() }
    }

    private fun initialize() {
        LayoutInflater.from(context).inflate(R.layout.view_tag, this, true)
    }

    /**
     * Builds a new background with a 12-pixel corner radius on every call. Setting bgColor and
     * then tag, as setTags does, runs this twice.
     */
    private fun refresh() {
        findViewById<TextView>(R.id.vTag).apply {
            background = GradientDrawable().apply {
                cornerRadius = 12f
                setColor(bgColor)
            }
        }
        findViewById<TextView>(R.id.vTag).text = tag
    }
}
