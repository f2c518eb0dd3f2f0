/*
 * A one-method contract whose implementers return a Boolean from a back-press hook.
 */
package com.alvavia.usurvey.ui.arch

interface BackButtonOverrideMixin {
    fun onOverrideBackPressed(): Boolean
}
