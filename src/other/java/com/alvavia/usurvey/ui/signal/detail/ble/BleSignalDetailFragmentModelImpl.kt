/*
 * Exposes one Bluetooth LE device's live scan data to the signal detail screen as Rx streams.
 * onArgsChanged stores the device from the "ble_signal" argument, and the shared stream reads its
 * id only when built, so the arguments must arrive first. That stream comes from the survey
 * manager, starts at the STARTED lifecycle state and feeds the address, visibility, progress, name
 * and manufacturer streams. The name and address streams also combine it with customName(). Fields
 * with no BLE meaning return empty streams.
 */
package com.alvavia.usurvey.ui.signal.detail.ble

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.alvavia.common.utility.tint
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareObservable
import com.alvavia.lib.utils.nullability.NullableValue
import com.alvavia.lib.utils.resources.getColorCompat
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.mac.HwAddress
import com.alvavia.usurvey.model.settings.SettingsManager
import com.alvavia.usurvey.model.signal.ble.survey.BleSurveyResult
import com.alvavia.usurvey.model.signal.ble.survey.IBleSurveyManager
import com.alvavia.usurvey.ui.arch.routing.ActivityRouter
import com.alvavia.usurvey.ui.signal.detail.SignalDetailFragmentModel.SignalProgressData
import com.alvavia.usurvey.ui.signal.detail.SignalDetailFragmentModel.VisibilityModel
import com.alvavia.usurvey.ui.view.Visibility.GONE
import com.alvavia.usurvey.ui.view.Visibility.INVISIBLE
import com.alvavia.usurvey.ui.view.Visibility.VISIBLE
import com.alvavia.usurvey.utility.DistanceUnitSystem
import com.alvavia.usurvey.utility.analytics.Analytics
import com.alvavia.usurvey.utility.defaultDistanceUnitSystem
import com.alvavia.usurvey.utility.distinctUntilChangedCharSequence
import com.alvavia.usurvey.utility.getVectorDrawable
import com.alvavia.usurvey.utility.rssibeeper.IRssiBeeper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import java.util.Locale

class BleSignalDetailFragmentModelImpl(
    override val beeper: IRssiBeeper,
    override val analytics: Analytics,
    override val router: ActivityRouter,
    override val settings: SettingsManager,
    override val deviceManager: DeviceManager,
    bleScanner: IBleSurveyManager
) : BleSignalDetailFragmentModel() {

    private val distanceMetricSystem: DistanceUnitSystem = defaultDistanceUnitSystem(Locale.getDefault())

    /**
     * Holds only the starting result from the arguments; reading it before onArgsChanged throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bleSignalResult: BleSurveyResult

    override fun onArgsChanged(args: Bundle) {
        super.onArgsChanged(args)
        bleSignalResult = args.getParcelable("ble_signal")
    }

    /**
     * The filter drops updates whose data is null, so the non-null assertion in the following map
     * holds.
     */
    private val bleSignalObservable: Observable<BleSurveyResult> by lifecycleAwareObservable(
        stream = {
            bleScanner.observeBluetoothLESignal(bleSignalResult.id)
                .filter { it.data != null }
                .map { it.data!! }
        },
        startWhen = Lifecycle.State.STARTED,
        cacheType = StreamCacheType.CACHE_PERMANENT
    )

    /**
     * The null start value lets subscribers render an empty address before the first scan update
     * arrives.
     */
    override fun mac(): Observable<NullableValue<HwAddress>> = bleSignalObservable
        .map { NullableValue(it.hwAddress) }
        .startWith(NullableValue<HwAddress?>(null))

    override fun visibilityModel(): Observable<VisibilityModel> = bleSignalObservable
        .map {
            // The fourteen positional entries are fixed, except the twelfth, which shows only when
            // a vendor name exists, matching manufacturer().
            VisibilityModel(
                GONE,
                VISIBLE,
                GONE,
                VISIBLE,
                GONE,
                GONE,
                INVISIBLE,
                INVISIBLE,
                GONE,
                GONE,
                GONE,
                if (it.vendorName != null) VISIBLE else GONE,
                GONE,
                GONE
            )
        }
        .startWith(defaultVisibility)
        .distinctUntilChanged()

    /**
     * Repeats are suppressed by SignalProgressData equality, so unchanged strength, best RSSI and
     * history emit nothing.
     */
    override fun signalProgressData(): Observable<SignalProgressData> = bleSignalObservable
        .map { SignalProgressData(it.signalStrength, it.bestRssi, it.rssiHystory) }
        .distinctUntilChanged()

    /**
     * The drawable is built and tinted only on subscription, emitted once, and then the stream
     * completes.
     */
    override fun icon(context: Context): Observable<Drawable> = Single
        .create<Drawable> { it.onSuccess(context.getVectorDrawable(R.drawable.ic_bluetooth_black_24dp).tint(context.getColorCompat(R.color.default_icon_primary_inverse))) }
        .toObservable()

    /**
     * A custom name wins; otherwise a blank device name falls back to the colon-formatted hardware
     * address. For example, no custom name and name "" gives the address.
     */
    override fun name(context: Context): Observable<CharSequence> = Observables
        .combineLatest(bleSignalObservable, customName())
        .map { (bleSignalResult, customName) -> customName.value ?: if (bleSignalResult.name.isBlank()) bleSignalResult.hwAddress.format(":") else bleSignalResult.name }
        .distinctUntilChangedCharSequence()

    /**
     * Pairs with name(): with no custom name and a non-blank device name this is empty, since the
     * name line already identifies the device. With a custom name, or a blank name, it shows the
     * colon-formatted address.
     */
    override fun mac(context: Context): Observable<CharSequence> = Observables
        .combineLatest(bleSignalObservable, customName())
        .map { (bleSignalResult, customName) -> if (customName.value == null && !bleSignalResult.name.isBlank()) "" else bleSignalResult.hwAddress.format(":") }
        .distinctUntilChangedCharSequence()

    /**
     * These empty streams complete at once without emitting.
     */
    override fun frequency(context: Context): Observable<CharSequence> = Observable.empty()
    override fun channel(context: Context): Observable<CharSequence> = Observable.empty()
    override fun encryption(context: Context): Observable<CharSequence> = Observable.empty()
    override fun linkSpeed(context: Context): Observable<CharSequence> = Observable.empty()
    override fun channelWidth(context: Context): Observable<CharSequence> = Observable.empty()

    /**
     * Falls back to the localized vendor_unknown string when the result has no vendor name.
     */
    override fun manufacturer(context: Context): Observable<CharSequence> = bleSignalObservable
        .map { it.vendorName ?: context.getString(R.string.vendor_unknown) }
        .distinctUntilChangedCharSequence()

    override fun distance(context: Context): Observable<CharSequence> = Observable.empty()

}
