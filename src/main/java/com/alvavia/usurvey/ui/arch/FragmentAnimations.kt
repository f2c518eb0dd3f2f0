/*
 * Bundles the four animation resource ids that a fragment transaction accepts, plus fade presets;
 * setAnimations passes them to setCustomAnimations in field order.
 */
package com.alvavia.usurvey.ui.arch

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes

/**
 * A slot left at 0 gets no custom animation.
 */
data class FragmentAnimations(
    @AnimRes @AnimatorRes val enter: Int = 0,
    @AnimRes @AnimatorRes val exit: Int = 0,
    @AnimRes @AnimatorRes val popEnter: Int = 0,
    @AnimRes @AnimatorRes val popExit: Int = 0
) {
    companion object {
        /**
         * Animates only incoming fragments, so both exit slots stay 0.
         */
        fun fadeIn() = FragmentAnimations(
            enter = android.R.anim.fade_in,
            popEnter = android.R.anim.fade_in
        )

        fun fadeOut() = FragmentAnimations(
            exit = android.R.anim.fade_out,
            popExit = android.R.anim.fade_out
        )
    }
}
