/*
 * An activity-bound ReactiveViewContainerHelper that adds nothing beyond passing the activity to
 * its parent.
 */
package com.alvavia.usurvey.ui.arch

import androidx.appcompat.app.AppCompatActivity

class ReactiveActivityHelper(activity: AppCompatActivity) : ReactiveViewContainerHelper(activity)
