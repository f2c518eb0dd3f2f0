/*
 * Builds a full-width AppBarLayout header that can hold a main toolbar and an optional action
 * toolbar stacked in one FrameLayout. Both toolbars come from the factories while root is being
 * built, with this header as their Ui receiver, and only when toolbarFactory is non-null. The
 * action toolbar starts hidden. setActionToolbarVisible later swaps which toolbar shows, running
 * an animated transition on the shared container.
 */
package com.alvavia.usurvey.ui.view.header

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.FrameLayout

import androidx.transition.TransitionManager

import com.google.android.material.appbar.AppBarLayout
import com.alvavia.lib.utils.view.setInvisible
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.CommonTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.util.view.applyStatusBarInset
import com.alvavia.usurvey.ui.view.staticViewId

import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.frameLayout
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

open class ScreenHeader<A>(
    override val ctx: Context,
    id: Int,
    theme: CommonTheme,
    withStatusBarInset: Boolean,
    withShadow: Boolean,
    protected val toolbarFactory: (Ui.() -> ReactiveToolbar<A>)?,
    actionToolbarFactory: (Ui.() -> ReactiveToolbar<A>)?,
    init: AppBarLayout.() -> Unit
) : Ui {

    /**
     * Assigned only while root is built and only when toolbarFactory is non-null; otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: ReactiveToolbar<A>; protected set
    /**
     * Stays null unless both factories are given, and null makes the two methods below do nothing.
     */
    var actionToolbar: ReactiveToolbar<A>? = null; protected set

    protected lateinit var toolbarContainer: FrameLayout

    override val root: AppBarLayout = with(ctx) {
        view<AppBarLayout>(id, theme.resourceId) {
            setLayoutParams(matchParent, wrapContent)

            setBackground(Backgrounds.SURFACE)

            if (withStatusBarInset) applyStatusBarInset()
            // Clearing the outline provider removes the elevation shadow; outlineProvider only
            // exists from API 21, hence the version check.
            if (!withShadow && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.outlineProvider = null
            }

            if (toolbarFactory != null) {
                toolbarContainer = add(frameLayout(id = staticViewId("headerToolbarContainer")) {
                    val toolbar = toolbarFactory.invoke(this@ScreenHeader)
                    addView(toolbar, lParams(matchParent, wrapContent))
                    this@ScreenHeader.toolbar = toolbar

                    // Added after the main toolbar, so in the FrameLayout it draws on top of it.
                    if (actionToolbarFactory != null) {
                        val actionToolbar = actionToolbarFactory.invoke(this@ScreenHeader).also { this@ScreenHeader.actionToolbar = it }
                        addView(actionToolbar, lParams(matchParent, wrapContent))
                        actionToolbar.setInvisible()
                    }
                }, lParams(matchParent, wrapContent))
            }

            // Runs last, so the caller's block can already reach the toolbars added above.
            init()
        }
    }

    /**
     * Returns false when no action toolbar exists.
     */
    fun isActionToolbarVisible(): Boolean = actionToolbar?.visibility == View.VISIBLE

    fun setActionToolbarVisible(visible: Boolean) {
        // A non-null actionToolbar implies toolbarContainer and toolbar were set too, so the
        // lateinit reads below are safe.
        val actionToolbar = this.actionToolbar ?: return

        // Guarded by the current visibility, so repeating the same request starts no transition.
        if (visible && actionToolbar.visibility != View.VISIBLE) {
            // Finishes any running transition first, so a quick toggle animates from a settled
            // state; a null transition makes beginDelayedTransition use its default.
            TransitionManager.endTransitions(toolbarContainer)
            TransitionManager.beginDelayedTransition(
                toolbarContainer,
                null
            )

            toolbar.setInvisible()
            actionToolbar.setVisible()
        }

        if (!visible && actionToolbar.visibility == View.VISIBLE) {
            TransitionManager.endTransitions(toolbarContainer)
            TransitionManager.beginDelayedTransition(
                toolbarContainer,
                null
            )

            toolbar.setVisible()
            actionToolbar.setInvisible()
        }
    }

}
