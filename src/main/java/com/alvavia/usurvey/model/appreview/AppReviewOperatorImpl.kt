/*
 * Counts the calendar days on which the app was launched, in a single-row Room table, and starts
 * the Play in-app review flow once that count reaches five and the flow has not been shown yet. A
 * cached helper Single builds and initialises the table access, and every read and write goes
 * through it. keepReviewStateUptoDate and showAppReviewFlowAutomatically both read the replayed
 * reviewState, and autoReviewRequest runs them together. An Activity must be registered before
 * requestAppReviewFlow launches the dialog. All review errors end as a logged toast rather than a
 * failed Completable.
 */
package com.alvavia.usurvey.model.appreview

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.alvavia.usurvey.logging.Logging.withTreadPrefix
import com.alvavia.usurvey.model.db.SingleItemRoomTableHelper
import com.alvavia.usurvey.model.db.appreview.AppReviewState
import com.alvavia.usurvey.model.db.appreview.AppReviewStateDB
import com.alvavia.usurvey.ui.arch.appreview.AppReviewProcessor
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.utility.share
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class AppReviewOperatorImpl(
    private val reviewManager: ReviewManager,
    private val viewRouter: ViewRouter,
    private val db: AppReviewStateDB
) : AppReview.Operator, AppReviewProcessor {

    companion object {
        /**
         * Wait between the first qualifying state and the start of the automatic review flow: 2000
         * ms.
         */
        private const val AUTO_RATE_FLOW_DELAY_MILLIS: Long = 2000
    }

    /** Review activity can be set during life cycle callbacks. so we have it nullable */
    private var reviewActivity: Activity? = null

    /**
     * Adapts AppReviewStateDB to the single-item base helper by supplying its observe, insert and
     * update functions and a fixed default AppReviewState.
     */
    private class DbHelper(private val db: AppReviewStateDB) :
        SingleItemRoomTableHelper<AppReviewState>() {

        private val defaultState = AppReviewState(0, 0, null, false)

        override val default: AppReviewState
            get() = defaultState

        override fun dbObserveItemFun(): Flowable<List<AppReviewState>> {
            return db.observe()
        }

        override fun dbInsertFun(item: AppReviewState): Long {
            return db.insert(item)
        }

        override fun dbUpdateFun(item: AppReviewState): Int {
            return db.update(item)
        }
    }

    // The helper is emitted only after its init has completed
    private val dbHelper: Single<DbHelper> = Single.create<DbHelper> { emitter ->
        try {
            // Wrapping construction in try/catch turns a constructor failure into an error signal
            // instead of an exception thrown from create.
            emitter.onSuccess(DbHelper(db))
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }
        .flatMap { dbHelper ->
            dbHelper.init().andThen(Single.create<DbHelper> { emitter ->
                try {
                    // The helper is emitted only after init() completes. With cache() below,
                    // construction and init run once, and every later subscriber, including the
                    // update calls, receives that same helper or that same error.
                    emitter.onSuccess(dbHelper)
                } catch (e: Throwable) {
                    emitter.onError(e)
                }
            })
        }
        .cache()

    /**
     * distinctUntilChanged drops re-emitted equal rows. replay(1).refCount() keeps one upstream
     * subscription while anyone listens and hands the latest row to late subscribers; after the
     * last one leaves, the next subscriber reconnects.
     */
    private val reviewState: Flowable<AppReviewState> = dbHelper.flatMapPublisher { it.observe() }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .distinctUntilChanged()
        .doOnNext { Timber.v("App Review state emission $it".withTreadPrefix()) }
        .replay(1)
        .refCount()

    /**
     * Only the first state is awaited, so the update runs once per subscription; the value itself
     * is unused because update supplies the stored state. share() lets concurrent subscribers use
     * a single run.
     */
    private val keepReviewStateUptoDate: Completable = reviewState.firstOrError()
        .flatMapCompletable {
            dbHelper.flatMapCompletable { dbHelper ->
                dbHelper.update { state ->
                    val currentTime = System.currentTimeMillis()
                    val lastAppLaunchTimestamp = state.lastAppLaunchTimestamp
                    val appLaunchDaysCount = if (lastAppLaunchTimestamp != null) {
                        // Calendar.getInstance uses the default time zone, so day boundaries
                        // follow the device's local time; Locale.US only fixes the calendar rules.
                        val lastAppLaunchCalendar = Calendar.getInstance(Locale.US)
                        lastAppLaunchCalendar.time = Date(lastAppLaunchTimestamp)

                        val todayCalendar = Calendar.getInstance(Locale.US)
                        // The calendar day (year and day of year) is compared, so a launch on any
                        // other calendar day adds one. For example, a Monday launch followed by a
                        // Monday launch a week later adds one.
                        if (lastAppLaunchCalendar.get(Calendar.YEAR)
                            != todayCalendar.get(Calendar.YEAR)
                            || lastAppLaunchCalendar.get(Calendar.DAY_OF_YEAR)
                            != todayCalendar.get(Calendar.DAY_OF_YEAR)
                        ) {
                            Timber.v("Updating app lauch day count to ${state.appLaunchedDaysCount + 1}".withTreadPrefix())
                            state.appLaunchedDaysCount + 1
                        } else {
                            Timber.v("lauch day stays at ${state.appLaunchedDaysCount}".withTreadPrefix())
                            state.appLaunchedDaysCount
                        }
                    } else {
                        // With no stored launch timestamp this is the first recorded launch, so
                        // the count starts at 1 rather than default + 1.
                        1
                    }

                    // The timestamp is replaced even on a same-day launch, so the next comparison
                    // is always against the most recent launch.
                    return@update state.copy(
                        appLaunchedDaysCount = appLaunchDaysCount,
                        lastAppLaunchTimestamp = currentTime
                    )
                }
            }
        }
        .share()

    private val showAppReviewFlowAutomatically: Completable =
        reviewState.map {
            val showDialog: Boolean
            if (!it.appReviewFlowDisplayed) {
                // For example, a count of 4 keeps waiting for a later emission, while 5 starts the
                // flow.
                if (it.appLaunchedDaysCount >= 5) {
                    showDialog = true
                } else {
                    showDialog = false
                    Timber.v("App launch day count [${it.appLaunchedDaysCount}] not matched requirements [5]".withTreadPrefix())
                }
            } else {
                showDialog = false
                Timber.v("App Review flow already shown, ignoring auto start".withTreadPrefix())
            }
            return@map showDialog
        }
            .filter { it }
            .firstOrError()
            .flatMapCompletable {
                return@flatMapCompletable if (it) {
                    // The delay runs before requestAppReviewFlow is subscribed, so the review info
                    // is requested only after 2000 ms.
                    Completable.timer(
                        AUTO_RATE_FLOW_DELAY_MILLIS,
                        TimeUnit.MILLISECONDS
                    )
                        .andThen(requestAppReviewFlow())
                } else {
                    Completable.complete()
                }
            }
            .share()

    /**
     * Both parts are subscribed at the same time. If either fails, the merged Completable fails
     * and the other part is disposed. The first state the show step sees may come before or after
     * the day-count update.
     */
    private val autoReviewRequest = Completable.merge(
        listOf(
            keepReviewStateUptoDate,
            showAppReviewFlowAutomatically
        )
    )
        .doOnError { Timber.e(it, "AppReview auto request error".withTreadPrefix()) }
        .doOnSubscribe { Timber.v("AppReview auto request subscribed".withTreadPrefix()) }
        .doOnDispose { Timber.v("AppReview auto request disposed".withTreadPrefix()) }
        .subscribeOn(Schedulers.io())
        .share()

    override fun register(activity: Activity) {
        // The latest registered Activity replaces any earlier one and is what requestAppReviewFlow
        // launches the dialog on.
        this.reviewActivity = activity
    }

    override fun unregister(activity: Activity) {
        assert(reviewActivity == activity)
    }

    /**
     * Turns the Play Task into a Single. When the task fails with no exception, an
     * IllegalStateException is used so the error path always carries a Throwable.
     */
    private fun obtainReviewInfo(): Single<ReviewInfo> = Single.create<ReviewInfo> { emitter ->
        val reviewInfoTask = reviewManager.requestReviewFlow()
        reviewInfoTask.addOnCompleteListener {
            if (it.isSuccessful) {
                emitter.onSuccess(it.result)
            } else {
                emitter.onError(
                    it.exception
                        ?: IllegalStateException("failed to obtain review info or the error")
                )
            }
        }
    }

    private fun requestReview(activity: Activity, reviewInfo: ReviewInfo): Completable {
        return Completable.create { emitter ->
            Timber.v("Requesting the app review dialog".withTreadPrefix())

            val requestReviewFlowTask = reviewManager.launchReviewFlow(activity, reviewInfo)
            requestReviewFlowTask.addOnCompleteListener {
                // A successful launch only logs here; completion is signalled after the branch.
                if (it.isSuccessful) {
                    Timber.v("App review request successfully completed".withTreadPrefix())
                } else {
                    emitter.onError(
                        it.exception
                            ?: IllegalStateException("failed to request the review and obtain the errorr")
                    )
                }
                emitter.onComplete()
            }
        }
    }

    /**
     * Order: obtain review info, launch on the registered Activity (an error if none), switch to
     * io, then set the displayed flag. Any failure skips the flag write and is replaced by the
     * Completable from postRouterEvent, so callers normally see completion.
     */
    override fun requestAppReviewFlow(): Completable {
        return obtainReviewInfo()
            .flatMapCompletable { info ->
                return@flatMapCompletable requestReview(
                    reviewActivity
                        ?: error("no activity is registered"),
                    info
                )
            }
            .observeOn(Schedulers.io())
            .doOnComplete { Timber.v("App Review finished sucessfully".withTreadPrefix()) }
            .andThen(
                dbHelper.flatMapCompletable { dbHelper ->
                    dbHelper.update {
                        // Setting the flag makes later states fail the displayed check in
                        // showAppReviewFlowAutomatically.
                        it.copy(
                            appReviewFlowDisplayed = true
                        )
                    }
                }
            )
            .andThen(Completable.complete())
            .onErrorResumeNext {
                Timber.e(it, "App review error".withTreadPrefix())
                viewRouter.postRouterEvent(
                    ViewRouting.Event.Toast(Text.String("Review error: ${it.message}"))
                )
            }
    }

    /**
     * Returns the shared instance. When no other subscription is active, subscribing starts a
     * fresh run, which can add another launch day.
     */
    override fun getAutoReviewRequest(): Completable {
        return autoReviewRequest
    }
}
