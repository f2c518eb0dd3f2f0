/*
 * Derives the wizard State from one persisted WizardState row that holds two handled flags. The
 * location flag is also set automatically once the LOCATION permission is granted, while the skip
 * methods set either flag directly on the io scheduler.
 */
package com.alvavia.usurvey.ui.wizard

import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.android.permissions.PermissionsManager.Permission
import com.alvavia.usurvey.model.db.SingleItemRoomTableHelper
import com.alvavia.usurvey.model.db.wizard.WizardState
import com.alvavia.usurvey.model.db.wizard.WizardStateDB
import com.alvavia.usurvey.ui.wizard.AppWizardManager.PermissionStepOperator
import com.alvavia.usurvey.ui.wizard.AppWizardManager.Screen
import com.alvavia.usurvey.ui.wizard.AppWizardManager.SpeedtestLocalOperator
import com.alvavia.usurvey.ui.wizard.AppWizardManager.State
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.schedulers.Schedulers

class AppWizardManagerImpl(
    private val db: WizardStateDB,
    private val permissionsManager: PermissionsManager
) : AppWizardManager, SpeedtestLocalOperator, PermissionStepOperator {

    private val dbHelper = DbHelper(db)

    /**
     * Emits false while the step is open. The true value comes from the row after the permission
     * write, not from the inner stream.
     */
    private val isLocationPermissionStepHandled: Flowable<Boolean> = dbHelper.observe()
            .map { it.locationHandled == true }
            .distinctUntilChanged()
            // wait for location permission
            .switchMap { locationHandled ->
                if (!locationHandled) // location permission is not handled - wait until it is
                    // Only the first grant counts, and toFlowable emits nothing after the update,
                    // so startWith(false) is this branch's only value.
                    permissionsManager.grantedPermissions()
                            .map { it.contains(Permission.LOCATION) }
                            .filter { it } // wait for value TRUE
                            .firstOrError()
                            .flatMapCompletable { dbHelper.update { it.copy(locationHandled = true) } }
                            .toFlowable<Boolean>()
                            .startWith(false)
                else
                    Flowable.just<Boolean>(true)
            }

    /**
     * In this class, the speedtest flag changes only when onSpeedtestLocalSkipped writes it.
     */
    private val isApp2AppSpeedtestStepHandled: Flowable<Boolean> = dbHelper.observe()
            .map { it.speedtestLocalHandled == true }
            .distinctUntilChanged()

    /**
     * Both flags must emit before any State appears. For example, (true,false) gives
     * Required(SPEED_TEST_APP_TO_APP).
     */
    private val stateStream: Flowable<State> = Flowables.combineLatest(
            isLocationPermissionStepHandled,
            isApp2AppSpeedtestStepHandled
    )
            .map { (locationHandled, speedtestLocalHandled) ->
                if (locationHandled && speedtestLocalHandled) State.Unnecessary
                else {
                    // Location is checked first, so PERMISSIONS wins when both steps are open. The
                    // throw is unreachable, because the both-true case already returned
                    // Unnecessary.
                    val screen =
                        if (!locationHandled) Screen.PERMISSIONS
                        else if (!speedtestLocalHandled) Screen.SPEED_TEST_APP_TO_APP
                        else throw IllegalStateException("invalid wizard state")
                        State.Required(screen)
                    }
            }
            .subscribeOn(Schedulers.io())
            .replay(1)
            .refCount()

    /**
     * Subscribers share one upstream, and a late subscriber receives the latest State at once.
     */
    override val state: Flowable<State> = stateStream

    /**
     * The row change flows back into state, which becomes Unnecessary if location is already
     * handled.
     */
    override fun onSpeedtestLocalSkipped(): Completable = dbHelper.update{ it.copy(speedtestLocalHandled = true) }
            .subscribeOn(Schedulers.io())

    /**
     * This marks the location step handled without the permission being granted.
     */
    override fun onLocationSkipped(): Completable = dbHelper.update{ it.copy(locationHandled = true) }
            .subscribeOn(Schedulers.io())

    override fun init(): Completable = dbHelper.init()

    /**
     * The default row is WizardState(0, null, null), and the maps above read null flags as not
     * handled.
     */
    internal class DbHelper(private val db: WizardStateDB) : SingleItemRoomTableHelper<WizardState>() {

        override val default: WizardState = WizardState(0, null, null)

        override fun dbObserveItemFun(): Flowable<List<WizardState>> = db.observe()

        override fun dbInsertFun(item: WizardState): Long = db.insert(item)

        override fun dbUpdateFun(item: WizardState): Int = db.update(item)
    }
}
