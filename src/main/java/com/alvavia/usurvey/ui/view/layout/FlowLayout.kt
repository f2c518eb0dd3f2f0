package com.alvavia.usurvey.ui.view.layout

import android.content.Context
import splitties.views.dsl.core.Ui

/**
 * Lays its children out in lines that wrap, with the given spacing between lines and items. The
 * layout itself is Material's; its spacing setters are opened here for the badge containers.
 */
class FlowLayout(context: Context) : com.google.android.material.internal.FlowLayout(context) {
    public override fun setLineSpacing(lineSpacing: Int) = super.setLineSpacing(lineSpacing)
    public override fun setItemSpacing(itemSpacing: Int) = super.setItemSpacing(itemSpacing)
}

inline fun Ui.flowLayout(init: FlowLayout.() -> Unit = {}): FlowLayout = FlowLayout(ctx).apply(init)
