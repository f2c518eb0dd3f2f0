/*
 * Two status bar text colors, light and dark.
 */
package com.alvavia.usurvey.ui.arch.fragment

@Suppress("unused")
enum class StatusBarTextColor { LIGHT, DARK }
