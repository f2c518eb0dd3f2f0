/*
 * Hosts the app wizard by showing each wizard screen as a child fragment inside one container,
 * replaced by tag so a step already on show is not added again. The view model drives it: the
 * screen it already holds is restored without animation when the view is created, screens received
 * while resumed slide in, a ContinueToApp event opens Home and finishes the activity, and back
 * presses go to the view model.
 */
package com.alvavia.usurvey.ui.app.wizard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.alvavia.lib.utils.activity.startActivity
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.wizard.localspeed.AppWizardApp2AppSpeedtestStep
import com.alvavia.usurvey.ui.app.wizard.permission.AppWizardLocationStep
import com.alvavia.usurvey.ui.arch.BackButtonOverrideMixin
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class AppWizardFragment : AppWizard.F(), BackButtonOverrideMixin {

    companion object {
        private const val SCREEN_TAG_PERMISSION = "permissions"
        private const val SCREEN_TAG_LOCAL_SPEEDTEST = "speed_local"
    }

    /**
     * Assigned only in viewFactory; updateScreen reads its container id, so screens must not be
     * applied before the view is built.
     */
    lateinit var ui: AppWizardUI

    override fun viewFactory(savedInstanceState: Bundle?) = buildUi {
        ui = AppWizardUI(it)
        ui
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed on the main thread because the handler starts an activity and finishes this
        // one; the subscription ends with the view.
        primaryViewModel.viewModelEvents(AppWizard.Event.ContinueToApp::class.java, AndroidSchedulers.mainThread())
            .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                requireActivity().apply {
                    startActivity(Home.newIntent())
                    finish()
                    // Called after startActivity and finish so the fade replaces the default
                    // transition between the two activities.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }

            }

        // A null current screen means none has been chosen yet, so nothing is shown until the
        // screen stream emits in onResume.
        primaryViewModel.currentScreen?.also { updateScreen(it, animate = false) }
    }

    /**
     * Each screen maps to a distinct tag, which updateScreen uses to tell whether that step is
     * already attached.
     */
    private fun AppWizard.Screen.getTag(): String {
        return when (this) {
            AppWizard.Screen.PERMISSION -> SCREEN_TAG_PERMISSION
            AppWizard.Screen.SPEED_TEST_LOCAL -> SCREEN_TAG_LOCAL_SPEEDTEST
        }
    }

    private fun AppWizard.Screen.getFragment(): Fragment {
        return when (this) {
            AppWizard.Screen.PERMISSION -> AppWizardLocationStep.newFragment()
            AppWizard.Screen.SPEED_TEST_LOCAL -> AppWizardApp2AppSpeedtestStep.newFragment()
        }
    }

    fun updateScreen(screen: AppWizard.Screen, animate: Boolean) {
        val tag = screen.getTag()
        // If a fragment with this tag already exists, the screen is on show and is left as is, so
        // the same screen arriving again does not recreate its step.
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            Timber.v(Logging.withTreadPrefix("Showing the fragment for screen $screen"))
            childFragmentManager.beginTransaction().apply {
                // Enter and pop-enter slide in from the right, while exit and pop-exit fade out.
                if (animate) {
                    setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.fade_out,
                        R.anim.slide_in_right,
                        R.anim.fade_out
                    )
                }
            }.replace(ui.fragmentContainer.id, screen.getFragment(), tag)
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()

        // Subscribed here and disposed on pause, so screen changes are applied only while the
        // fragment is resumed.
        primaryViewModel.screen
            .subscribeUntil(DisposalState.PAUSED) { screen ->
                updateScreen(screen, animate = true)
            }
    }

    /**
     * The view model's Boolean result is returned unchanged to the back-button mixin.
     */
    override fun onOverrideBackPressed(): Boolean {
        return primaryViewModel.backPressed()
    }
}
