/*
 * Provides an RxJava Consumer that applies any ValueViewModel's visibility and editability to a
 * plain View, with editable mapped to enabled.
 */
@file:JvmName("ValueViewModelKt")

package com.alvavia.usurvey.ui.model.form

import android.view.View
import com.alvavia.lib.utils.view.setGone
import com.alvavia.lib.utils.view.setVisible
import io.reactivex.functions.Consumer

fun View.valueViewModel(): Consumer<ValueViewModel> = Consumer { model ->
    if (model.visible) setVisible() else setGone()
    isEnabled = model.editable
}
