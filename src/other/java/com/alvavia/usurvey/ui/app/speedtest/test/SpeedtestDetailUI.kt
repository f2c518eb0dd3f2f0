/*
 * Builds the speedtest detail view as a single FragmentContainerView that is also the root, with a
 * fixed view ID taken from a string.
 */
package com.alvavia.usurvey.ui.app.speedtest.test

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentContainerView
import com.alvavia.usurvey.ui.dsl.factories.fragmentContainerView
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.core.Ui

internal class SpeedtestDetailUI(override val ctx: Context) : Ui {

    val fragmentContainer: FragmentContainerView = fragmentContainerView(
        viewId = "speedtestDetailRoot".staticViewId()
    )

    override val root: View = fragmentContainer
}
