/*
 * Persists each of several screen UI states as one stored row, converting between stored and UI
 * forms on every read and update. It also tracks whether the app is in the foreground and whether
 * the screen must stay on. Each per-screen pair of methods goes through a private helper built on
 * SingleItemRoomTableHelper, which supplies a default row and the observe, insert and update calls
 * for its table. The foreground and keep-screen-on flags come from subscription-counted tokens
 * feeding BehaviorSubjects. Screen orientation is copied into SharedPreferences by
 * keepUiStateUpToDate, so the screenOrientation getter can read it synchronously. Callers run init
 * before the per-screen streams and keep keepUiStateUpToDate subscribed so the stored orientation
 * follows the settings.
 */
package com.alvavia.usurvey.model.ui.state

import android.content.Context
import android.content.SharedPreferences

import com.alvavia.usurvey.Globals
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.db.SingleItemRoomTableHelper
import com.alvavia.usurvey.model.db.settings.getDbID
import com.alvavia.usurvey.model.db.obsatix.ObsaTixUiStatePersistent
import com.alvavia.usurvey.model.db.obsatix.ObsaTixUiStatePersistentDao
import com.alvavia.usurvey.model.db.obsatix.ObsaTixUiStatePersistentMappingMixin
import com.alvavia.usurvey.model.db.ui.bluetooth.BluetoothListUiStatePersistent
import com.alvavia.usurvey.model.db.ui.bluetooth.BluetoothListUiStatePersistentDB
import com.alvavia.usurvey.model.db.ui.bluetooth.toPersistent
import com.alvavia.usurvey.model.db.ui.bluetooth.toUiState
import com.alvavia.usurvey.model.db.ui.channels.ChannelsUiStatePersistent
import com.alvavia.usurvey.model.db.ui.channels.ChannelsUiStatePersistentDB
import com.alvavia.usurvey.model.db.ui.channels.toPersistent
import com.alvavia.usurvey.model.db.ui.channels.toUiState
import com.alvavia.usurvey.model.db.ui.discovery.DiscoveryListUiStatePersistent
import com.alvavia.usurvey.model.db.ui.discovery.DiscoveryListUiStatePersistentDB
import com.alvavia.usurvey.model.db.ui.discovery.toPersistent
import com.alvavia.usurvey.model.db.ui.discovery.toUiState
import com.alvavia.usurvey.model.db.ui.permission.PermissionsUiStatePersistent
import com.alvavia.usurvey.model.db.ui.permission.PermissionsUiStatePersistentDB
import com.alvavia.usurvey.model.db.ui.permission.toPersistent
import com.alvavia.usurvey.model.db.ui.permission.toUiState
import com.alvavia.usurvey.model.db.ui.wireless.WirelessHomeStatePersistent
import com.alvavia.usurvey.model.db.ui.wireless.WirelessHomeStatePersistentDB
import com.alvavia.usurvey.model.db.ui.wireless.toPersistent
import com.alvavia.usurvey.model.db.ui.wireless.toUiState
import com.alvavia.usurvey.model.db.ui.wlist.SignalListUiStatePersistent
import com.alvavia.usurvey.model.db.ui.wlist.SignalListUiStatePersistentDB
import com.alvavia.usurvey.model.db.ui.wlist.toPersistent
import com.alvavia.usurvey.model.db.ui.wlist.toUiState
import com.alvavia.usurvey.model.settings.SettingsManager
import com.alvavia.usurvey.ui.arch.window.ScreenOrientation
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixUIState

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import timber.log.Timber

/**
 * The class implements ObsaTixUiStatePersistentMappingMixin so the toUiState and toPersistent
 * calls in the ObsaTix methods resolve against it.
 */
class AppUIStateManagerImpl(
		context: Context,
		signalListStateDb: SignalListUiStatePersistentDB,
		bluetoothListStateDb: BluetoothListUiStatePersistentDB,
		discoveryListStateDb: DiscoveryListUiStatePersistentDB,
		permissionsUiStateDb: PermissionsUiStatePersistentDB,
		channelsUiStateDb: ChannelsUiStatePersistentDB,
		wirelessHomeStateDb: WirelessHomeStatePersistentDB,
		obsaTixStateDao: ObsaTixUiStatePersistentDao,
		val settingsManager: SettingsManager
) : AppUIStateManager, ObsaTixUiStatePersistentMappingMixin {

	companion object {
		/**
		 * Key under which the orientation's database id string is stored in the UI preferences
		 * file.
		 */
		private const val KEY_SCREEN_ORIENTATION_ID = "screenOrientationId"
	}

	/**
	 * Private preferences file that holds only the cached screen orientation, read by the
	 * screenOrientation getter and written by keepUiStateUpToDate.
	 */
	private val appStatePreferences: SharedPreferences = context.getSharedPreferences(Globals.SharedPreferences.File.UI_PREF.id, Context.MODE_PRIVATE)

	private val signalListDbHelper = SignalListDbHelper(signalListStateDb)
	private val bluetoothListDbHelper = BluetoothListDbHelper(bluetoothListStateDb)
	private val discoveryListDbHelper = DiscoveryListDbHelper(discoveryListStateDb)
	private val permissionsDbHelper = PermissionsUiDbHelper(permissionsUiStateDb)
	private val channelsDbHelper = ChannelsDbHelper(channelsUiStateDb)
	private val wirelessDbHelper = WirelessHomeDbHelper(wirelessHomeStateDb)
	private val obsaTixHelper = ObsaTixDbHelper(obsaTixStateDao)

	/**
	 * Starts at false so subscribers see a value before any token is held. It is serialized
	 * because the token's subscribe and cancel paths can call onNext from different computation
	 * threads.
	 */
	private val foregroundSubject: Subject<Boolean> = BehaviorSubject.createDefault(false).toSerialized()

	// App counts as being in foreground while anyone holds a subscription to this token
	override val foregroundToken: Completable = Observable.create<Unit> { emitter ->

		emitter.setCancellable {
			// Runs when refCount disposes the shared upstream, which happens only after the last
			// token subscriber has gone.
			Timber.v(Logging.withTreadPrefix("FOREGROUND state - false"))
			foregroundSubject.onNext(false)
		}

		Timber.v(Logging.withTreadPrefix("FOREGROUND state - true"))
		// Because of replay(1).refCount(), this body runs once for the first subscriber. Later
		// concurrent subscribers share it, so several holders produce one true and one false.
		foregroundSubject.onNext(true)

	}
			.subscribeOn(Schedulers.computation())
			.unsubscribeOn(Schedulers.computation())
			.replay(1)
			.refCount()
			.ignoreElements()

	/**
	 * distinctUntilChanged drops repeats such as an extra false. replay(1).refCount() lets a late
	 * subscriber get the current value at once while others are connected.
	 */
	private val foregroundObservable: Observable<Boolean> = foregroundSubject
			.distinctUntilChanged()
			.observeOn(Schedulers.computation())
			.replay(1)
			.refCount()

	/**
	 * Same pattern as foregroundSubject: defaults to false and is serialized for onNext calls from
	 * computation threads.
	 */
	private val screenOnSubject: Subject<Boolean> = BehaviorSubject.createDefault(false).toSerialized()

	// Screen is forced on while anyone holds a subscription to this token
	override val keepScreenOnToken: Completable = Observable.create<Unit> { }
			.doOnSubscribe {
				// The shared upstream is subscribed only when the subscriber count goes from zero
				// to one, so true is pushed once per batch of overlapping holders.
				Timber.v(Logging.withTreadPrefix("SCREEN ON state - true"))
				screenOnSubject.onNext(true)
			}
			.doOnDispose {
				Timber.v(Logging.withTreadPrefix("SCREEN ON state - false"))
				// Reached when the last holder disposes and refCount tears down the upstream. The
				// empty create never completes, so disposal is the only way to reach false.
				screenOnSubject.onNext(false)
			}
			.subscribeOn(Schedulers.computation())
			.unsubscribeOn(Schedulers.computation())
			.replay(1)
			.refCount()
			.ignoreElements()

	/**
	 * Unlike foregroundObservable, this stream has no distinctUntilChanged or observeOn. Values
	 * arrive on whichever thread pushed them into the subject.
	 */
	private val screenOnObservable: Observable<Boolean> = screenOnSubject
			.replay(1)
			.refCount()

	override fun observeAppInForeground(): Observable<Boolean> = foregroundObservable

	override fun observeScreenForceOn(): Observable<Boolean> = screenOnObservable

	/**
	 * Each row from the helper is mapped to its UI form, so subscribers never see the stored type.
	 */
	override fun observePersistentSignalListState(): Flowable<WifiListState> = signalListDbHelper.observe()
			.map(SignalListUiStatePersistent::toUiState)

	/**
	 * The updater receives the current row in UI form and returns a new UI state, which is
	 * converted back before the helper writes it. Its result is the whole new state, not a diff.
	 */
	override fun updatePersistentSignalListState(updater: (WifiListState) -> WifiListState): Completable = signalListDbHelper.update {
		updater(it.toUiState()).toPersistent()
	}

	override fun discoveryDashboardState(): Flowable<DiscoveryDashboardState> {
		return discoveryListDbHelper.observe()
				.map(DiscoveryListUiStatePersistent::toUiState)
	}

	/**
	 * Same read, modify, write conversion as the signal list update. Only the helper and the
	 * mapping functions differ.
	 */
	override fun updateDiscoveryDashboardState(updater: (DiscoveryDashboardState) -> DiscoveryDashboardState): Completable {
		return discoveryListDbHelper.update {
			updater(it.toUiState()).toPersistent()
		}
	}

	override fun observePersistentChannelsState(): Flowable<ChannelsState> = channelsDbHelper.observe()
			.map(ChannelsUiStatePersistent::toUiState)

	override fun updatePersistentChannelsState(updater: (ChannelsState) -> ChannelsState): Completable = channelsDbHelper.update {
		updater(it.toUiState()).toPersistent()
	}

	override fun observePersmissionsUiState(): Flowable<PermissionsState> {
		return permissionsDbHelper.observe()
				.map(PermissionsUiStatePersistent::toUiState)
	}

	/**
	 * The permissions state goes through the UI form and back, so the updater must return a full
	 * PermissionsState.
	 */
	override fun updatePermissionsUiState(updater: (PermissionsState) -> PermissionsState): Completable {
		return permissionsDbHelper.update {
			updater(it.toUiState())
					.toPersistent()
		}
	}

	override fun observeBluetoothListState(): Flowable<BluetoothListState> = bluetoothListDbHelper.observe()
			.map(BluetoothListUiStatePersistent::toUiState)

	override fun updateBluetoothListState(updater: (BluetoothListState) -> BluetoothListState): Completable = bluetoothListDbHelper.update {
		updater(it.toUiState()).toPersistent()
	}

	/**
	 * Falls back twice. If no value is stored, the default settings' id is used. If the stored id
	 * matches no ScreenOrientation value, the default orientation is returned. For example, an id
	 * left by a removed enum value yields SETTINGS_DEFAULT.screenOrientation.
	 */
	override val screenOrientation: ScreenOrientation get() {
		val dbId = appStatePreferences.getString(KEY_SCREEN_ORIENTATION_ID, SettingsManager.SETTINGS_DEFAULT.screenOrientation.getDbID())
		return ScreenOrientation.values()
				.firstOrNull { it.getDbID() == dbId }
				?: SettingsManager.SETTINGS_DEFAULT.screenOrientation
	}

	/**
	 * The returned Completable ends only if the settings stream ends. The caller must keep it
	 * subscribed for later orientation changes to reach the preferences.
	 */
	override fun keepUiStateUpToDate(): Completable {

		// distinctUntilChanged limits writes to real orientation changes. Other settings changes
		// that leave the orientation equal write nothing.
		val observeScreenOrientation = settingsManager.observeSettings()
				.map { it.screenOrientation }
				.distinctUntilChanged()
				.flatMapCompletable { screenOrientation ->

					Completable.create {

						val editor = appStatePreferences.edit()
						// apply() stores the value in memory at once and writes it to disk in the
						// background, so the screenOrientation getter sees the new id before the
						// write finishes.
						editor.putString(KEY_SCREEN_ORIENTATION_ID, screenOrientation.getDbID()).apply()
						it.onComplete()

					}
				}

		return observeScreenOrientation
	}


	/**
	 * Mapped before distinctUntilChanged, so two rows with equal UI forms emit once.
	 * subscribeOn(io) moves the database subscription off the caller's thread.
	 */
	override fun observeWirelessHomeState(): Flowable<WirelessHomeState> = wirelessDbHelper.observe()
			.map(WirelessHomeStatePersistent::toUiState)
			.distinctUntilChanged()
			.subscribeOn(Schedulers.io())

	override fun updateWirelessHomeState(updater: (WirelessHomeState) -> WirelessHomeState): Completable = wirelessDbHelper.update {
		updater(it.toUiState())
				.toPersistent()
	}

	/**
	 * observeOn(io) comes before distinctUntilChanged, so equal UI states are compared and
	 * filtered on an io thread.
	 */
	override fun obsaTixState(): Flowable<ObsaTixUIState> = obsaTixHelper.observe()
			.map { it.toUiState() }
			.observeOn(Schedulers.io())
			.distinctUntilChanged()

	/**
	 * The updater is applied to the UI form and the result is converted back with the mixin's
	 * toPersistent. The whole update is subscribed on io.
	 */
	override fun updateObsaTixState(updater: (ObsaTixUIState) -> ObsaTixUIState): Completable {
		return obsaTixHelper.update {
			it.toUiState()
					.let(updater)
					.toPersistent()
		}.subscribeOn(Schedulers.io())
	}

	/**
	 * Completable.concat runs the helper inits one after another, in list order. An error from one
	 * stops the rest from running.
	 */
	override fun init(): Completable = Completable.concat(listOf(
			signalListDbHelper.init(),
			discoveryListDbHelper.init(),
			permissionsDbHelper.init(),
			channelsDbHelper.init(),
			wirelessDbHelper.init(),
			bluetoothListDbHelper.init(),
			obsaTixHelper.init()))

	/**
	 * Each helper below adapts one table to SingleItemRoomTableHelper. It supplies the default row
	 * from UIStateDefaults and routes observe, insert and update to its own database.
	 */
	private class SignalListDbHelper(
			private val db: SignalListUiStatePersistentDB
	) : SingleItemRoomTableHelper<SignalListUiStatePersistent>() {

		// Built from the UI default through toPersistent, so the stored default and the UI default
		// describe the same state.
		override val default: SignalListUiStatePersistent = UIStateDefaults.UI_STATE_WIFI_LIST_DEFAULT.toPersistent()

		// The table is observed as a list even though it holds a single item.
		override fun dbObserveItemFun(): Flowable<List<SignalListUiStatePersistent>> = db.observe()

		override fun dbInsertFun(item: SignalListUiStatePersistent): Long = db.insert(item)

		override fun dbUpdateFun(item: SignalListUiStatePersistent): Int = db.update(item)
	}

	private class BluetoothListDbHelper(
			private val db: BluetoothListUiStatePersistentDB
	) : SingleItemRoomTableHelper<BluetoothListUiStatePersistent>() {

		override val default: BluetoothListUiStatePersistent = UIStateDefaults.UI_STATE_BLUETOOTH_LIST_DEFAULT.toPersistent()

		override fun dbObserveItemFun(): Flowable<List<BluetoothListUiStatePersistent>> = db.observe()

		override fun dbInsertFun(item: BluetoothListUiStatePersistent): Long = db.insert(item)

		override fun dbUpdateFun(item: BluetoothListUiStatePersistent): Int = db.update(item)
	}

	private class DiscoveryListDbHelper(
			private val db: DiscoveryListUiStatePersistentDB
	) : SingleItemRoomTableHelper<DiscoveryListUiStatePersistent>() {

		override val default: DiscoveryListUiStatePersistent = UIStateDefaults.UI_STATE_DISCOVERY_LIST_PERSISTENT_DEFAULT.toPersistent()

		override fun dbObserveItemFun(): Flowable<List<DiscoveryListUiStatePersistent>> = db.observe()

		override fun dbInsertFun(item: DiscoveryListUiStatePersistent): Long = db.insert(item)

		override fun dbUpdateFun(item: DiscoveryListUiStatePersistent): Int = db.update(item)
	}

	private class ChannelsDbHelper(
			private val db: ChannelsUiStatePersistentDB
	) : SingleItemRoomTableHelper<ChannelsUiStatePersistent>() {

		override val default: ChannelsUiStatePersistent = UIStateDefaults.UI_STATE_CHANNELS_DEFAULT.toPersistent()

		override fun dbObserveItemFun(): Flowable<List<ChannelsUiStatePersistent>> = db.observe()

		override fun dbInsertFun(item: ChannelsUiStatePersistent): Long = db.insert(item)

		override fun dbUpdateFun(item: ChannelsUiStatePersistent): Int = db.update(item)
	}

	private class PermissionsUiDbHelper(
			private val db: PermissionsUiStatePersistentDB
	) : SingleItemRoomTableHelper<PermissionsUiStatePersistent>() {

		override val default: PermissionsUiStatePersistent = UIStateDefaults.UI_STATE_PERMISSIONS.toPersistent()

		override fun dbObserveItemFun(): Flowable<List<PermissionsUiStatePersistent>> = db.observe()

		override fun dbInsertFun(item: PermissionsUiStatePersistent): Long = db.insert(item)

		override fun dbUpdateFun(item: PermissionsUiStatePersistent): Int = db.update(item)
	}

	private class WirelessHomeDbHelper(
			private val db: WirelessHomeStatePersistentDB
	) : SingleItemRoomTableHelper<WirelessHomeStatePersistent>() {

		override val default: WirelessHomeStatePersistent = UIStateDefaults.UI_STATE_WIRELESS_HOME_DEFAULT.toPersistent()

		override fun dbObserveItemFun(): Flowable<List<WirelessHomeStatePersistent>> = db.observe()

		override fun dbInsertFun(item: WirelessHomeStatePersistent): Long = db.insert(item)

		override fun dbUpdateFun(item: WirelessHomeStatePersistent): Int = db.update(item)
	}

	private class ObsaTixDbHelper(
			private val db: ObsaTixUiStatePersistentDao
	) : SingleItemRoomTableHelper<ObsaTixUiStatePersistent>(), ObsaTixUiStatePersistentMappingMixin {

		/**
		 * This helper implements the mixin itself because the ObsaTix toPersistent conversion
		 * comes from ObsaTixUiStatePersistentMappingMixin.
		 */
		override val default: ObsaTixUiStatePersistent = UIStateDefaults.SIGNAL_MAPPER.toPersistent()

		override fun dbObserveItemFun(): Flowable<List<ObsaTixUiStatePersistent>> = db.observe()

		override fun dbInsertFun(item: ObsaTixUiStatePersistent): Long = db.insert(item)

		override fun dbUpdateFun(item: ObsaTixUiStatePersistent): Int = db.update(item)
	}

}
