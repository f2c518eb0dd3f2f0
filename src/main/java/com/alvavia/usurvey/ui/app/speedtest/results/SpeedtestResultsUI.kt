/*
 * Builds the speedtest results screen as a ConstraintLayout, with a header pinned to the top and a
 * vertical results list filling the space below it. The header and the list adapter are public so
 * other code can drive the toolbars and supply results, while the list view stays private.
 */
package com.alvavia.usurvey.ui.app.speedtest.results

import android.content.Context
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.view.dataset.verticalDatasetView
import com.alvavia.usurvey.ui.view.header.reactiveToolbar
import com.alvavia.usurvey.ui.view.header.screenHeaderUi
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraint
import splitties.views.dsl.constraintlayout.parentId
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.wrapContent
import splitties.views.existingOrNewId

class SpeedtestResultsUI(override val ctx: Context) : Ui {

    /**
     * Header typed to SpeedtestResults.Request, with a back-arrow toolbar and a separate action
     * toolbar that shows a close icon.
     */
    val header = screenHeaderUi<SpeedtestResults.Request>(
        staticViewId("header"),
        toolbarFactory = {
            reactiveToolbar(staticViewId("toolbar")) {
                setNavigationIcon(Icons.NAVIGATION_BACK)
            }
        },
        actionToolbarFactory = {
            reactiveToolbar(staticViewId("actionToolbar")) {
                setNavigationIcon(Icons.NAVIGATION_CLOSE)
            }
        }
    )

    val resultsAdapter = SpeedtestResultsAdapter(true)
    private val resultsRecycler = verticalDatasetView(
        staticViewId("resultsRecycler"),
        adapter = resultsAdapter
    )

    override val root = constraintLayout {
        setLayoutParams(matchParent, matchParent)

        // The width is matchConstraint and both start and end are tied to the parent, so the
        // header spans the full width.
        add(header, lParams(width = matchConstraint, height = wrapContent) {
            topToTop = parentId
            startToStart = parentId
            endToEnd = parentId
        })

        addView(resultsRecycler, lParams(width = matchConstraint, height = matchConstraint) {
            // existingOrNewId gives the header root an id if it lacks one, which this constraint
            // needs. The matchConstraint height then stretches the list from the header's bottom
            // to the parent's bottom.
            topToBottom = header.root.existingOrNewId
            bottomToBottom = parentId
            startToStart = parentId
            endToEnd = parentId
        })
    }
}
