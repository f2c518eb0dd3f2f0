/*
 * Defines a two-step wizard contract: state reports which screen is still required, or
 * Unnecessary, and the two operator interfaces let callers mark a step skipped.
 */
package com.alvavia.usurvey.ui.wizard

import io.reactivex.Completable
import io.reactivex.Flowable

interface AppWizardManager {

    enum class Screen {
        PERMISSIONS,
        SPEED_TEST_APP_TO_APP,
    }

    sealed class State {
        data class Required(val screen: Screen) : State()
        object Unnecessary : State()
    }

    interface SpeedtestLocalOperator { fun onSpeedtestLocalSkipped(): Completable }
    interface PermissionStepOperator { fun onLocationSkipped(): Completable }

    val state: Flowable<State>

    fun init(): Completable

}
