/*
 * Runs the app's startup sequence and exposes the current session. initializeSession chains the
 * setup steps in a fixed order: the Play services provider, the settings table, the session row,
 * settings, UI state, wizard, places, speedtest settings and the cold-start analytics event. Each
 * step first emits its own SetupState, so a subscriber can tell which step is running. The session
 * stream reads the single session row through SessionDbHelper, maps it to Session and hands its id
 * to analytics before emitting it. Both streams replay their latest item to later subscribers
 * while at least one subscriber stays connected.
 */
package com.alvavia.usurvey.model.session

import android.content.Context
import com.alvavia.lib.utils.rx.observable.completeOnNext
import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.analytics.AnalyticsEvent
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.analytics.asAnalyticsObj
import com.alvavia.usurvey.model.db.SingleItemRoomTableHelper
import com.alvavia.usurvey.model.db.WifimanDB
import com.alvavia.usurvey.model.db.session.SessionPersistent
import com.alvavia.usurvey.model.db.session.SessionPersistentDB
import com.alvavia.usurvey.model.db.session.toPersistent
import com.alvavia.usurvey.model.db.session.toSession
import com.alvavia.usurvey.model.settings.SettingsManager
import com.alvavia.usurvey.model.obsatix.ObsaTixPlacesManager
import com.alvavia.usurvey.model.speedtest.settings.SpeedtestSettings
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.wizard.AppWizardManager
import com.alvavia.usurvey.utility.CustomSchedulers
import com.alvavia.usurvey.utility.GoogleServiceProviderUtil
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import timber.log.Timber
import java.util.Random

class SessionManagerImpl(
    val context: Context,
    val db: WifimanDB,
    val settingsManager: SettingsManager,
    val uiStateManager: AppUIStateManager,
    val analytics: Analytics,
    val wizardManager: AppWizardManager,
    val placesManager: ObsaTixPlacesManager,
    val speedtestSettings: SpeedtestSettings.Manager
) : SessionManager {

    /**
     * One scheduler from CustomSchedulers is shared by the setup chain and the session stream, so
     * subscription work for both starts there.
     */
    private val appSessionScheduler: Scheduler = CustomSchedulers.newThread("AppSession")

    private val sessionDb by lazy { db.session() }
    private val dbHelper by lazy { SessionDbHelper(sessionDb) }

    /**
     * The lazy delegate creates this stream on first use. refCount disconnects from the database
     * when the last subscriber leaves and reconnects on the next one.
     */
    private val session: Observable<Session> by lazy {
        dbHelper.observe().map { it.toSession() }.toObservable()
            // every emitted session is passed to analytics before being forwarded
            .completeOnNext { analytics.setupWithSession(it.id) }
            .replay(1).refCount()
            .subscribeOn(appSessionScheduler)
    }

    /**
     * Completable.create holds back the provider install until subscription. The step emits
     * GP_SERVICE_PROVIDER_SETUP, runs the install and then completes with no further items.
     */
    private val initPlayServices: Observable<SessionManager.SetupState> = Completable.create {
        Timber.v(Logging.withTreadPrefix("Setup - GP service provider"))
        GoogleServiceProviderUtil.installServiceProviderIfNeeded(context)
        it.onComplete()
    }.startWith(Observable.just(SessionManager.SetupState.GP_SERVICE_PROVIDER_SETUP))

    /**
     * The first emission of the settings table is discarded. This step completes as soon as the
     * database answers once, and an empty completion becomes an error through firstOrError.
     */
    private val initDB: Observable<SessionManager.SetupState> = db.settings()
        .observe()
        .firstOrError()
        .ignoreElement()
        .startWith(Observable.just(SessionManager.SetupState.DB))

    /**
     * Calling initSession() here resolves the lazy dbHelper and sessionDb during construction, not
     * at the first subscription.
     */
    private val initSession: Observable<SessionManager.SetupState> = initSession()
        .startWith(Observable.just(SessionManager.SetupState.SESSION))

    private val initSettings = settingsManager.initSettings()
        .startWith(Observable.just(SessionManager.SetupState.SETTINGS))

    private val initUIState = uiStateManager.init()
        .startWith(Observable.just(SessionManager.SetupState.UI_STATE))

    private val initWizard = wizardManager.init()
        .startWith(Observable.just(SessionManager.SetupState.WIZARD))

    private val initPlaces = placesManager.init()
        .startWith(Observable.just(SessionManager.SetupState.PLACES))

    private val initSpeedtestSettings = speedtestSettings.init()
        .startWith(Observable.just(SessionManager.SetupState.SPEEDTEST_SETTINGS))

    /**
     * Concat subscribes to this step only after the earlier steps have completed. The settings
     * read here come after the settings step, and the theme, day/night and orientation values feed
     * the AppColdStart event.
     */
    private val logStart: Observable<SessionManager.SetupState> = settingsManager.getSettings()
        .flatMapCompletable { settings ->
            analytics.reportEvent(
                AnalyticsEvent.AppColdStart(
                    settings.theme.asAnalyticsObj(),
                    settings.dayNight.asAnalyticsObj(),
                    settings.screenOrientation.asAnalyticsObj()
                )
            )
        }
        .startWith(Observable.just(SessionManager.SetupState.LOGGING_START))

    /**
     * Concat runs the steps strictly one after another. A full run emits INIT,
     * GP_SERVICE_PROVIDER_SETUP, DB, SESSION, SETTINGS, UI_STATE, WIZARD, PLACES,
     * SPEEDTEST_SETTINGS, LOGGING_START and FINISHED. An error in any step ends the chain, so
     * FINISHED is not emitted.
     */
    override val initializeSession: Observable<SessionManager.SetupState> = Observable.concat(
        listOf(
            Observable.just(SessionManager.SetupState.INIT),
            initPlayServices,
            initDB,
            initSession,
            initSettings,
            initUIState,
            initWizard,
            initPlaces,
            initSpeedtestSettings,
            logStart,
            Observable.just(SessionManager.SetupState.FINISHED)
        )
    )
        .subscribeOn(appSessionScheduler)
        .doOnNext { Timber.v(Logging.withTreadPrefix("APP SETUP STEP - ${it.name}")) }
        .doOnError {
            if (it != null)
                Timber.e(it, Logging.withTreadPrefix("Init App session error"))
            else
                Timber.e(Logging.withTreadPrefix("Init App session error"))
        }
        .replay(1).refCount()

    override fun session(): Observable<Session> = session

    private fun initSession(): Completable = dbHelper.init()

    /**
     * Converts the stored row to a Session, applies the updater, then converts the result back to
     * a persistent row for writing.
     */
    private fun updateSession(updater: (Session) -> Session): Completable =
        dbHelper.update { it.toSession().run(updater).toPersistent() }

    private fun updateSession(session: Session): Completable =
        dbHelper.update(session.toPersistent())

    private class SessionDbHelper(val sessionDB: SessionPersistentDB) :
        SingleItemRoomTableHelper<SessionPersistent>() {

        // This is the row used when the table has no row yet. Its id is the decimal text of a
        // random long, which may be negative, and it is fixed once per helper instance.
        override val default: SessionPersistent = Session(Random().nextLong().toString()).toPersistent()

        // These three overrides let the SingleItemRoomTableHelper base drive observe, insert and
        // update on sessionDB.
        override fun dbObserveItemFun(): Flowable<List<SessionPersistent>> = sessionDB.observe()
        override fun dbInsertFun(item: SessionPersistent): Long = sessionDB.insert(item)
        override fun dbUpdateFun(item: SessionPersistent): Int = sessionDB.update(item)
    }
}
