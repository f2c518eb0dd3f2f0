/*
 * Keeps a flow layout of badge views in step with a list of badge models, placed after any leading
 * views that initialViewSetup adds. update drops surplus badge views, rebinds existing ones in
 * place and appends new ones, reaching each badge's UI object through a view tag.
 */
package com.alvavia.usurvey.ui.view.badge

import android.content.Context
import androidx.core.view.get
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.view.layout.FlowLayout
import com.alvavia.usurvey.ui.view.layout.flowLayout
import splitties.views.dsl.core.Ui

class LineBadgeContainer(
    override val ctx: Context,
    initialViewSetup: FlowLayout.() -> Unit
) : Ui {

    override val root = flowLayout {

        setLineSpacing((resources.displayMetrics.density * DEFAULT_SPACING_VERTICAL_DP).toInt())
        setItemSpacing((resources.displayMetrics.density * DEFAULT_SPACING_HORIZONTAL_DP).toInt())

        initialViewSetup()
        initialViewCount = childCount

    }

    fun update(badges: List<SimpleBadge.Model>) {

        // Example: 1 leading view and 3 badges give 4, so a layout with 6 children loses its last
        // 2.
        val targetViewCount = initialViewCount + badges.size
        if (root.childCount > targetViewCount)
            root.removeViews(targetViewCount, root.childCount - targetViewCount)

        var currentPosition = initialViewCount

        for (model in badges) {
            // reuse existing badge views, create new ones only when needed
            val badge = if (currentPosition >= root.childCount) {
                SimpleBadgeUI(ctx).also {
                    it.root.setTag(R.id.tag_badge_container, it)
                    root.addView(it.root)
                }
            } else {
                root[currentPosition].getTag(R.id.tag_badge_container) as SimpleBadgeUI
            }
            badge.update(model)
            currentPosition++
        }

    }

    companion object {
        private const val DEFAULT_SPACING_VERTICAL_DP = 2
        private const val DEFAULT_SPACING_HORIZONTAL_DP = 4
    }

    /**
     * Initialized after root, so it counts the children that initialViewSetup added, and update
     * never touches those.
     */
    private var initialViewCount: Int = root.childCount

}
