/*
 * Activity variant of the helper that uses only the owner's lifecycle callbacks.
 */
package com.alvavia.usurvey.ui.arch.base

import androidx.appcompat.app.AppCompatActivity

class ReactiveActivityHelper(activity: AppCompatActivity) : ReactiveViewContainerHelper(activity)
