/*
 * Builds the wizard layout as a single fragment container that is also the root view, with a fixed
 * id so the wizard fragment can place each step into it.
 */
package com.alvavia.usurvey.ui.app.wizard

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentContainerView
import com.alvavia.usurvey.ui.dsl.factories.fragmentContainerView
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.core.Ui

class AppWizardUI(override val ctx: Context) : Ui {

    override val root: View

    val fragmentContainer: FragmentContainerView = fragmentContainerView(staticViewId("speedtestDetailRoot"))

    init {
        root = fragmentContainer
    }

}
