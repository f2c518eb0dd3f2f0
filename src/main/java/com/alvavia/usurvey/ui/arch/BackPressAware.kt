/*
 * Declares one back-press hook that returns a Boolean result to its caller.
 */
package com.alvavia.usurvey.ui.arch

interface BackPressAware {
    fun handleBackPressed(): Boolean
}
