/*
 * Maps each permission group to its Android permission strings and drives two flows. The granted
 * set is recomputed on a dedicated thread whenever notifyPermissionsStateChanged fires and is
 * shared through a replayed stream. requestPermission pushes the requested groups to observers of
 * observePermissionRequests, who receive the raw Android strings to ask for.
 */
package com.alvavia.usurvey.model.android.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.utility.CustomSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class PermissionsManagerImpl(
    private val applicationContext: Context
) : PermissionsManager {

    /**
     * Every permission check runs on this single thread, so recomputations happen one at a time.
     */
    private val singleThreadScheduler: Scheduler = CustomSchedulers.newThread("permissions manager")

    private val permissionsStateChangedSubject: PublishSubject<Unit> = PublishSubject.create()
    private val permissionRequestsSubject: PublishSubject<List<PermissionsManager.Permission>> = PublishSubject.create()

    /**
     * startWith computes the set when subscribed, each change signal recomputes it,
     * distinctUntilChanged drops sets equal to the last one, and replay(1).refCount shares one
     * upstream while handing late subscribers the latest set; a signal sent while nobody
     * subscribes is dropped by the PublishSubject.
     */
    private val grantedPermissionsStream: Observable<Set<PermissionsManager.Permission>> = permissionsStateChangedSubject
            .observeOn(singleThreadScheduler)
            .map { newGrantedPermissionsSet() }
            .startWith(Observable.fromCallable { newGrantedPermissionsSet() })
            .distinctUntilChanged()
            .doOnNext { permissions ->
                Timber.v(Logging.withTreadPrefix("PERMISSIONS : ${permissions.joinToString(",")}"))
            }
            .subscribeOn(singleThreadScheduler)
            .replay(1).refCount()

    private fun PermissionsManager.Permission.getAndroidID(): List<String> = when (this) {
        PermissionsManager.Permission.LOCATION -> listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
        PermissionsManager.Permission.STORAGE -> listOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
        PermissionsManager.Permission.BLUETOOTH -> listOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN)
        PermissionsManager.Permission.PHONE_STATE -> listOf(
                Manifest.permission.READ_PHONE_STATE)
    }

    // A permission counts as granted when at least one of its Android permissions is granted
    private fun newGrantedPermissionsSet(): Set<PermissionsManager.Permission> {
        val aggregation = mutableSetOf<PermissionsManager.Permission>()
        PermissionsManager.Permission.values().forEach { permission ->
            val grantedFlags = permission.getAndroidID().map { androidID ->
                ContextCompat.checkSelfPermission(applicationContext, androidID) == PackageManager.PERMISSION_GRANTED
            }
            if (grantedFlags.any { it }) aggregation.add(permission)
        }
        return aggregation
    }

    override fun grantedPermissions(): Observable<Set<PermissionsManager.Permission>> = grantedPermissionsStream

    /**
     * Flattens the requested groups into Android strings; for example, [LOCATION, PHONE_STATE]
     * becomes three strings. Requests made while nobody observes are dropped.
     */
    override fun observePermissionRequests(): Observable<List<String>> = permissionRequestsSubject
            .map { it.flatMap { it.getAndroidID() } }

    override fun notifyPermissionsStateChanged(): Completable {
        // The signal is sent only when the returned Completable is subscribed, and again on each
        // further subscription.
        return Completable.create { emitter ->
            permissionsStateChangedSubject.onNext(Unit)
            emitter.onComplete()
        }
    }

    override fun requestPermission(vararg permission: PermissionsManager.Permission): Completable {
        return Completable.create { emitter ->
            permissionRequestsSubject.onNext(permission.toList())
            emitter.onComplete()
        }
    }

}
