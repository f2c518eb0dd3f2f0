/*
 * Adds helpers that swap a fragment into a container view for an activity, a fragment's child
 * manager or a fragment's own manager. All three forward their arguments to one private
 * FragmentManager routine. That routine may skip adding a fragment that shares the tag, then
 * builds a transaction in a fixed order: back stack, animations, replace, commit.
 */
package com.alvavia.usurvey.ui.arch

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * The default target, android.R.id.content, is the activity's root content container.
 */
fun AppCompatActivity.replaceViewWithFragment(
    fragment: Fragment,
    @IdRes targetView: Int = android.R.id.content,
    tag: String? = null,
    replaceSameTags: Boolean = false,
    addToBackStack: Boolean = false,
    backStackName: String? = null,
    animations: FragmentAnimations? = null,
    commitNow: Boolean = false
) = supportFragmentManager
    .replaceViewWithFragment(
        fragment,
        targetView,
        tag,
        replaceSameTags,
        addToBackStack,
        backStackName,
        animations,
        commitNow
    )

/**
 * Uses childFragmentManager, so targetView must be a container inside this fragment's own view.
 */
fun Fragment.replaceChildViewWithFragment(
    fragment: Fragment,
    @IdRes targetView: Int,
    tag: String? = null,
    replaceSameTags: Boolean = false,
    addToBackStack: Boolean = false,
    backStackName: String? = null,
    animations: FragmentAnimations? = null,
    commitNow: Boolean = false
) = childFragmentManager
    .replaceViewWithFragment(
        fragment,
        targetView,
        tag,
        replaceSameTags,
        addToBackStack,
        backStackName,
        animations,
        commitNow
    )

/**
 * requireFragmentManager throws if this fragment is not attached to a manager.
 */
fun Fragment.replaceViewWithFragment(
    fragment: Fragment,
    @IdRes targetView: Int,
    tag: String? = null,
    replaceSameTags: Boolean = false,
    addToBackStack: Boolean = false,
    backStackName: String? = null,
    animations: FragmentAnimations? = null,
    commitNow: Boolean = false
) = requireFragmentManager()
    .replaceViewWithFragment(
        fragment,
        targetView,
        tag,
        replaceSameTags,
        addToBackStack,
        backStackName,
        animations,
        commitNow
    )

fun FragmentTransaction.setAnimations(animations: FragmentAnimations) {
    setCustomAnimations(
        animations.enter,
        animations.exit,
        animations.popEnter,
        animations.popExit
    )
}

/**
 * Returns Unit whether or not anything was committed, so callers get no signal when the call is
 * skipped.
 */
private fun FragmentManager.replaceViewWithFragment(
    fragment: Fragment,
    @IdRes targetView: Int,
    tag: String?,
    replaceSameTags: Boolean,
    addToBackStack: Boolean,
    backStackName: String?,
    animations: FragmentAnimations?,
    commitNow: Boolean
) {
    // Keep the fragment already shown under this tag unless replacing is allowed
    if (!replaceSameTags && tag != null) {
        val existingFragment = findFragmentByTag(tag)
        if (existingFragment != null)
            // Example: with tag "list" already present and replaceSameTags false, the new fragment
            // is never added.
            return
    }

    val transaction = this.beginTransaction()
    if (addToBackStack)
        // A null backStackName records an unnamed back stack entry.
        transaction.addToBackStack(backStackName)

    // Animations are set before replace so that the replace operation picks them up.
    animations?.let { transaction.setAnimations(it) }

    // replace removes every fragment currently in targetView before adding this one.
    transaction.replace(targetView, fragment, tag)

    if (commitNow)
        // commitNow runs the transaction synchronously but throws if addToBackStack was requested,
        // so callers must not set both flags; commit only schedules the transaction.
        transaction.commitNow()
    else
        transaction.commit()
}
