/*
 * Base class for Wi-Fi connection statistics UIs. It supplies spacing in pixels based on display
 * density, and builders for matching title and value text views. Subclasses build their layout
 * with these builders and refresh the views through update with their own model type.
 */
package com.alvavia.usurvey.ui.view.device.connection

import android.text.TextUtils
import android.widget.TextView
import com.alvavia.usurvey.ui.model.asPx
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.textView

abstract class BaseWifiConnectionStatsUI<T : WifiConnectionStats.Model> : Ui {

    /**
     * Computed lazily because ctx is needed. 4 dp is scaled by density and truncated, so a density
     * of 2.75 gives 11 px.
     */
    protected val horizontalItemMargin by lazy {
        ctx.resources.run {
            (4f * displayMetrics.density).toInt()
        }
    }

    /**
     * 8 dp converted the same way, so a density of 2.75 gives 22 px.
     */
    protected val horizontalItemStartMargin by lazy {
        ctx.resources.run {
            (8f * displayMetrics.density).toInt()
        }
    }

    protected val verticalItemMargin: Int by lazy {
        Dimens.CONTENT_ITEM_VERTICAL_SMALL.asPx(ctx)
    }

    /**
     * init runs after the defaults, so callers can override the single-line caption style.
     */
    protected fun newTitle(id: Int, init: TextView.() -> Unit = {}) = textView(id) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION_SMALL)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        setLines(1)
        ellipsize = TextUtils.TruncateAt.END

        init()
    }

    /**
     * Values may wrap to two lines before being ellipsized, unlike titles.
     */
    protected fun newValue(id: Int, init: TextView.() -> Unit = {}) = textView(id) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(AppTheme.Color.TEXT_PRIMARY)
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END

        init()
    }

    abstract fun update(model: T)
}
