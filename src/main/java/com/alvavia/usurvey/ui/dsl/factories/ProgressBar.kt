/*
 * Builds progress bars for a Splitties Ui: a small indeterminate spinner, a determinate circular
 * bar made by restyling the horizontal style with circular drawables, and a Material bar inflated
 * from a layout. Each factory does its own setup first and runs the caller's init last, so init
 * can override those defaults.
 */
package com.alvavia.usurvey.ui.dsl.factories

import android.content.Context
import android.view.LayoutInflater
import android.widget.ProgressBar
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Image
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.styles.AndroidStyles

@Suppress("NOTHING_TO_INLINE")
inline fun Ui.circularProgressBar(
    id: Int,
    init: ProgressBar.() -> Unit = {}
): ProgressBar = AndroidStyles(ctx).progressBar.small(id) {
    init(this)
}

inline fun Ui.circularDeterminateProgressBar(
    id: Int,
    init: ProgressBar.() -> Unit = {}
): ProgressBar = AndroidStyles(ctx).progressBar.horizontal(id) {
    progressDrawable = Image.Res(R.drawable.progress_bar_circular).toDrawable(context)
    setBackgroundResource(R.drawable.progress_bar_circular_bg)
    isIndeterminate = false
    init(this)
}

inline fun Ui.materialProgressBar(
    id: Int,
    init: MaterialProgressBar.() -> Unit = {}
): MaterialProgressBar = ((ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
    R.layout.view_signal_list_progress_horizontal,
    null,
    false
) as MaterialProgressBar).apply {
    // The view was inflated with a null parent, so it has no layout params until it is added to a
    // parent.
    this.id = id
    init(this)
}
