// Stand-in for Splitties' AndroidStyles (splitties-views-dsl, not served by the registry): only the
// progress bar styles that this project calls, built on the platform's own style attributes.
package splitties.views.dsl.core.styles

import android.content.Context
import android.view.View
import android.widget.ProgressBar

class AndroidStyles(private val ctx: Context) {

    val progressBar: ProgressBarStyles get() = ProgressBarStyles(ctx)

    class ProgressBarStyles internal constructor(private val ctx: Context) {
        inline fun small(id: Int = View.NO_ID, initView: ProgressBar.() -> Unit = {}): ProgressBar =
            create(android.R.attr.progressBarStyleSmall, id).apply(initView)

        inline fun horizontal(id: Int = View.NO_ID, initView: ProgressBar.() -> Unit = {}): ProgressBar =
            create(android.R.attr.progressBarStyleHorizontal, id).apply(initView)

        @PublishedApi
        internal fun create(styleAttr: Int, id: Int): ProgressBar =
            ProgressBar(ctx, null, styleAttr).also { it.id = id }
    }
}
