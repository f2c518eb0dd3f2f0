/*
 * Hosts one child stats view in a ConstraintLayout and swaps it for the child type that matches
 * the model's subclass. update compares the new model's class with the last one seen. Only when
 * the class changes does it build a new child, or hide the root for Unavailable. It then casts the
 * stored child to the matching type and passes the model into it. The init block starts in the
 * Unavailable state, so the root stays hidden until a displayable model arrives.
 */
package com.alvavia.usurvey.ui.view.device.connection

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import com.alvavia.lib.utils.view.setGone
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.core.Ui

// Root UI element for WiFi connection stats, hosting the content matching the current model type
class WifiConnectionStatsUI(override val ctx: Context) : Ui {

    /**
     * Only this model's class is used: it decides whether a later update rebuilds the child.
     */
    private var latestModel: WifiConnectionStats.Model? = null
    /**
     * Set only by setupContent. It stays null until a displayable model arrives, and it keeps the
     * previous child when the model becomes Unavailable.
     */
    private var content: BaseWifiConnectionStatsUI<*>? = null

    override val root: ConstraintLayout = constraintLayout(staticViewId("horizontalDeviceInfoContainer"))

    init {
        // Hide by default
        update(WifiConnectionStats.Model.Unavailable)
    }

    fun update(model: WifiConnectionStats.Model) {
        // Content is rebuilt only when the model type changes
        if (latestModel == null || latestModel!!::class != model::class) {
            when (model) {
                is WifiConnectionStats.Model.Unavailable -> {
                    // The old child view is left in place. A later displayable model always
                    // rebuilds, because latestModel then holds Unavailable, whose class differs.
                    root.setGone()
                }
                is WifiConnectionStats.Model.Simple -> {
                    val ui = WifiConnectionStatsSimpleUI(ctx)
                    ui.root.id = staticViewId("contentSimple")

                    setupContent(ui)
                }
                is WifiConnectionStats.Model.Default -> {
                    val ui = WifiConnectionStatsDefaultUI(ctx)
                    ui.root.id = staticViewId("contentDefault")

                    setupContent(ui)
                }
                is WifiConnectionStats.Model.Unifi -> {
                    val ui = WifiConnectionStatsUnifiUI(ctx)
                    ui.root.id = staticViewId("contentUnifi")

                    setupContent(ui)
                }
            }

            latestModel = model
        }

        // Content is set beforehand
        if (model is WifiConnectionStats.Model.Unavailable) {
            // Do not show element when model is unavailable
            root.visibility = View.GONE
        } else if (model is WifiConnectionStats.Model.Unifi) {
            // This cast holds because the block above set content to this type whenever the model
            // class changed.
            val content = content as WifiConnectionStatsUnifiUI
            content.update(model)
            root.visibility = View.VISIBLE
        } else if (model is WifiConnectionStats.Model.Simple) {
            val content = content as WifiConnectionStatsSimpleUI
            content.update(model)
            root.visibility = View.VISIBLE
        } else if (model is WifiConnectionStats.Model.Default) {
            val content = content as WifiConnectionStatsDefaultUI
            content.update(model)
            root.visibility = View.VISIBLE
        }
    }

    private fun setupContent(ui: BaseWifiConnectionStatsUI<*>) {
        content = ui

        // Pending transitions are ended first so that a running animation does not overlap this
        // swap. beginDelayedTransition then animates the removal and the addition below.
        TransitionManager.endTransitions(root)
        TransitionManager.beginDelayedTransition(root, null)

        // Clear existing content
        root.removeAllViews()

        // Place new content
        root.add(
                ui,
                root.lParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // With MATCH_CONSTRAINT width and both start and end pinned to the parent, the
                    // child fills the root's width, while its height wraps its content.
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
        )
    }
}
