/*
 * Pairs a value with a visibility flag for binding to views.
 */
package com.alvavia.usurvey.ui

data class UiValue<out T>(
    val visible: Boolean,
    val value: T
)
