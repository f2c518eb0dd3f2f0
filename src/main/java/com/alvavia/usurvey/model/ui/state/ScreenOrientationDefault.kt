package com.alvavia.usurvey.model.ui.state

import android.content.res.Resources

import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.arch.window.ScreenOrientation

object ScreenOrientationDefault {
    /**
     * The resource boolean can differ per resource qualifier, so the default orientation is read
     * at call time rather than fixed.
     */
    fun get(resources: Resources) =
        // Portrait-only when the resource flag asks for it, otherwise rotation stays enabled
        if (resources.getBoolean(R.bool.screen_orientation_default_portrait)) ScreenOrientation.PORTAIT else ScreenOrientation.ENABLED
}
