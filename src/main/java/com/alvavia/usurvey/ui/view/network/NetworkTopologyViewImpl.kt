/*
 * Splitties DSL builder that creates the view, sets its id, then runs init.
 */
package com.alvavia.usurvey.ui.view.network

import splitties.views.dsl.core.Ui

fun Ui.networkTopology(id: Int, init: NetworkTopologyViewImpl.() -> Unit = {}): NetworkTopologyViewImpl =
    NetworkTopologyViewImpl(ctx).also { e ->
        e.id = id
        init.invoke(e)
    }
