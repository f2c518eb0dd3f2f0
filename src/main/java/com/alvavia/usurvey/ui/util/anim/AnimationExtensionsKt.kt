/*
 * Wraps view changes in androidx TransitionManager delayed transitions so that they animate on the
 * next frame.
 */
package com.alvavia.usurvey.ui.util.anim

import android.view.View
import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

/**
 * Marks current view graph to animate children changes made in [body].
 */
fun ViewGroup.animateTransitions(customTransition: Transition? = null, body: () -> Unit) {
    // Running transitions are ended first, so the new one starts from their final state rather
    // than from a mid-animation frame.
    TransitionManager.endTransitions(this)
    TransitionManager.beginDelayedTransition(this, customTransition)
    body.invoke()
}

/**
 * Animates target view changes made in [body] within its parent (marks the
 * parent view graph to animate changes of this view).
 */
fun View.transitionInParent(customTransition: Transition = AutoTransition(), body: View.() -> Unit) {
    // Throws if the view has no ViewGroup parent.
    val parent = (parent as ViewGroup)
    // addTarget limits the animation to this view, and a transition passed in by the caller keeps
    // that target afterwards.
    val transition = customTransition.addTarget(this)
    TransitionManager.endTransitions(parent)
    TransitionManager.beginDelayedTransition(parent, transition)
    body.invoke(this)
}
