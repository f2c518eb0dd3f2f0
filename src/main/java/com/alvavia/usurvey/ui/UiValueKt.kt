/*
 * RxJava consumers that apply a UiValue's visibility, and for text views its text, to a view.
 */
@file:JvmName("UiValueKt")

package com.alvavia.usurvey.ui

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import io.reactivex.functions.Consumer

/**
 * Reads only the visible flag, so a UiValue of any type fits.
 */
fun View.bindUiValue() = Consumer<UiValue<*>> {
    isVisible = it.visible
}

fun TextView.bindUiValue() = Consumer<UiValue<CharSequence>> {
    text = it.value
    isVisible = it.visible
}
