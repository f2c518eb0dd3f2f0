/*
 * Returns the display metrics of the display a context belongs to, reading them through a
 * different platform API depending on the device's API level.
 */
package com.alvavia.usurvey.ui.util

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

object DisplayDimensionsUtils {
    fun displayMetrics(context: Context): DisplayMetrics = context.realDisplayMetrics()

    private fun Context.realDisplayMetrics(): DisplayMetrics {
        val displayMetrics = DisplayMetrics()
        // From API 30 the context's own display gives real metrics. The non-null assertion throws
        // if the context has no associated display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display!!.getRealMetrics(displayMetrics)
        } else {
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Below API 30 the metrics come from the default display of the window service.
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getMetrics(displayMetrics)
        }
        return displayMetrics
    }
}
