// Stand-in for Splitties' dimensions (splitties-dimensions, not served by the registry): only the
// members that this project calls, written from those calls.
package splitties.dimensions

import android.content.Context
import android.view.View
import splitties.views.dsl.core.Ui

/**
 * Density-independent pixels to pixels, truncated like Android's own dimension conversion.
 */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
fun Context.dip(value: Float): Float = value * resources.displayMetrics.density
fun View.dip(value: Int): Int = context.dip(value)
fun View.dip(value: Float): Float = context.dip(value)
fun Ui.dip(value: Int): Int = ctx.dip(value)
fun Ui.dip(value: Float): Float = ctx.dip(value)
