/*
 * Lists the screen orientation modes and picks a default from a boolean resource.
 */
package com.alvavia.usurvey.model.ui.state

import android.content.res.Resources
import com.alvavia.usurvey.R

enum class ScreenOrientation {
    ENABLED,
    LOCKED,
    PORTAIT,
    LANDSCAPE;

    companion object {
        /**
         * A true resource value gives PORTAIT; false gives ENABLED.
         */
        fun default(resources: Resources) = if (resources.getBoolean(R.bool.screen_orientation_default_portrait)) {
            PORTAIT
        } else {
            ENABLED
        }
    }
}
