/*
 * Module-internal enum of three activity orientation change modes.
 */
package com.alvavia.usurvey.ui.arch.base.activity

internal enum class ActivityOrientationChangeMode {
    ENABLED,
    LOCKED,
    PORTAIT
}
