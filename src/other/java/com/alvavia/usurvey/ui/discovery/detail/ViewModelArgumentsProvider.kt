/*
 * Returns the fragment's current arguments Bundle on each call, which is null when none were set.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.os.Bundle
import android.support.v4.app.Fragment

class ViewModelArgumentsProvider(private val fragment: Fragment) : () -> Bundle? {
    override fun invoke(): Bundle? = fragment.arguments
}
