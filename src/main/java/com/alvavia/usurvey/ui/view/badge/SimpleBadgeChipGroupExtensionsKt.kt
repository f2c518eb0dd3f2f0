/*
 * Rebuilds a ChipGroup from scratch with one new badge view per model, and hides the group with
 * GONE when there are no models.
 */
package com.alvavia.usurvey.ui.view.badge

import android.view.View
import com.google.android.material.chip.ChipGroup

fun ChipGroup.update(tags: Collection<SimpleBadge.Model>) {

    removeAllViews()
    val badges = tags.map { model -> SimpleBadgeUI(context).also { it.update(model) } }
    badges.forEach { badge -> addView(badge.root) }

    visibility = when (tags.isNotEmpty()) {
        true -> View.VISIBLE
        false -> View.GONE
    }

}
