/*
 * Sets up an ActionBar with the up arrow and home shown, and title display enabled but blank.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.support.v7.app.ActionBar

internal object ActionBarConfigurator : Function1<ActionBar, Unit> {

    override fun invoke(p1: ActionBar) {
        p1.setDisplayHomeAsUpEnabled(true)
        p1.setDisplayShowHomeEnabled(true)
        p1.setDisplayShowTitleEnabled(true)
        p1.title = ""
    }
}
