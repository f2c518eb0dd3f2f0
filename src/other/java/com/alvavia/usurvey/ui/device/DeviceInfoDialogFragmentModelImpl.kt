/*
 * Backs a dialog that lets the user edit a device's custom name and icon, keyed by the MAC address
 * passed as the "mac" argument. On creation it loads the device info once and seeds two
 * BehaviorSubjects with the current name and icon. View events then overwrite those subjects,
 * which drive the visibility model and the save-button state. Saving zips the address with the
 * latest name and icon, writes them through DeviceManager.update, then dismisses the dialog;
 * cancelling only dismisses it.
 */
package com.alvavia.usurvey.ui.device

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareObservable
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.device.DeviceIcon
import com.alvavia.usurvey.model.device.DeviceInfo
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.ui.view.Visibility
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.rxkotlin.Singles
import timber.log.Timber

class DeviceInfoDialogFragmentModelImpl(
        val deviceManager: DeviceManager
) : DeviceInfoDialogFragmentModel() {

    private val _macAddress: String? by stringArg("mac")

    internal val nameSubject = BehaviorSubject.create<CharSequence>()
    internal val iconSubject = BehaviorSubject.create<DeviceIcon>()

    /**
     * The argument is read at subscription time; a missing argument makes checkNotNull throw
     * IllegalStateException, which is routed to onError instead of escaping the emitter.
     */
    internal val macAddress: Single<String> = Single.create { emitter ->
        try {
            emitter.onSuccess(checkNotNull(_macAddress))
        } catch (error: Throwable) {
            emitter.onError(error)
        }
    }

    private val defaultVisibility = VisibilityModel(
            loadingProgress = Visibility.VISIBLE,
            nameContainer = Visibility.VISIBLE,
            iconsContainer = Visibility.VISIBLE,
            saveEnabled = false
    )

    /**
     * A string that HwAddress.parse rejects throws inside flatMapObservable, so the stream errors,
     * and that error is logged here.
     */
    private val deviceInfoStream: Observable<DeviceInfo> by lifecycleAwareObservable(Lifecycle.State.STARTED, StreamCacheType.CACHE_PERMANENT) {
        macAddress.flatMapObservable { addressString ->
            val address = HwAddress.parse(addressString) ?: throw IllegalArgumentException("invalid mac address $addressString")
            deviceManager.observeDeviceInfo(address)
        }.doOnError {
            Timber.e(it, Logging.withTreadPrefix("Device info loading failed"))
        }
    }

    override fun onViewModelCreated() {
        setup()
        handleDeviceSaveClicks()
        handleCancelClicks()
        handleNameChanges()
        handleiconChanges()
    }

    /**
     * Only the first DeviceInfo is used, and a blank custom name becomes "" and a missing icon
     * becomes GENERIC. Later updates from DeviceManager therefore never overwrite what the user is
     * editing.
     */
    private fun setup() {
        deviceInfoStream
                .firstOrError()
                .doOnSuccess { info ->
                    nameSubject.onNext(info.customName ?: "")
                    iconSubject.onNext(info.customIcon ?: DeviceIcon.GENERIC)
                }
                .toObservable()
                .observe()
    }

    /**
     * Starts in the loading state with save disabled, and switches to the loaded state once a name
     * arrives. Save is enabled only for names of at most 30 characters: a 30-character name
     * enables it, a 31-character name disables it, and an empty name enables it.
     */
    override fun visibilityModel(): Observable<VisibilityModel> {
        return nameSubject
                .map { name ->
                    VisibilityModel(
                            loadingProgress = Visibility.GONE,
                            nameContainer = Visibility.VISIBLE,
                            iconsContainer = Visibility.GONE,
                            saveEnabled = name.length <= 30
                    )
                }
                .startWith(defaultVisibility)
    }


    /**
     * Emits only the name held when subscribed and then completes, so the user's later keystrokes
     * are not pushed back into the view.
     */
    override fun name(context: Context): Observable<CharSequence> {
        return nameSubject.firstOrError().toObservable()
    }

    private fun handleDeviceSaveClicks() {
        observeViewRequests(scheduler)
                .ofType(Event.SavedClicked::class.java)
                .flatMapCompletable {
                    // firstOrError on a BehaviorSubject takes its latest value, so this saves the
                    // newest edits, and it waits if setup has not yet seeded the subjects.
                    Singles.zip(macAddress, nameSubject.firstOrError(), iconSubject.firstOrError())
                            .flatMapCompletable { (mac, name, icon) ->
                                val address = HwAddress.parse(mac) ?: throw IllegalArgumentException("invalid mac address $mac")
                                deviceManager.update(address) { device ->
                                    device.copy(
                                            customName = name.toString(),
                                            customIcon = icon
                                    )
                                }
                            }
                            .andThen(dispatchToViewAsync(Action.DismissDialog()))
                }
                .observe()
    }

    private fun handleCancelClicks() {
        observeViewRequests(scheduler)
                .ofType(Event.CancelClicked::class.java)
                .flatMapCompletable { dispatchToViewAsync(Action.DismissDialog()) }
                .observe()
    }

    /**
     * Every edit replaces the subject's value, which re-evaluates the save limit and supplies the
     * name used on save.
     */
    private fun handleNameChanges() {
        observeViewRequests(scheduler)
                .ofType(Event.NameChanged::class.java)
                .doOnNext { event ->
                    nameSubject.onNext(event.name)
                }
                .observe()
    }

    private fun handleiconChanges() {
        observeViewRequests(scheduler)
                .ofType(Event.IconChanged::class.java)
                .doOnNext { event ->
                    iconSubject.onNext(event.icon)
                }
                .observe()
    }

}
