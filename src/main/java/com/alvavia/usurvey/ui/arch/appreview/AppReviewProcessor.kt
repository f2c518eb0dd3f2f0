/*
 * Paired hooks that attach an activity to review processing and detach it.
 */
package com.alvavia.usurvey.ui.arch.appreview

import android.app.Activity

interface AppReviewProcessor {

    fun register(activity: Activity)
    fun unregister(activity: Activity)
}
