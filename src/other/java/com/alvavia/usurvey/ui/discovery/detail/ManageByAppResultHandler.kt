/*
 * Handles a manage-by-app click for one discovery result. It first maps the result to a manager
 * app. It then reports the click to analytics with that app's package name. Finally, it routes to
 * the installed app or, failing that, to its Play Store page. The handler reads analytics, the
 * apps manager and the router through the click handler's view model, so these must be set up
 * before a click arrives.
 */
package com.alvavia.usurvey.ui.discovery.detail

import com.alvavia.lib.utils.rx.single.completeOnSuccess
import com.alvavia.usurvey.model.android.apps.AndroidAppsManager
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.model.discovery.ubnt.ManagerApp
import com.alvavia.usurvey.model.discovery.ubnt.toManagerApp
import com.alvavia.usurvey.ui.arch.routing.StartApp
import com.alvavia.usurvey.ui.arch.routing.StartPlayStore
import com.alvavia.usurvey.utility.analytics.AnalyticsEvent
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Turns a discovery result into the "manage by app" action, doing nothing when the result has no
 * Jaltator part or no matching manager app.
 */
internal class ManageByAppResultHandler(
    val handler: ManageByAppClicksHandler
) : Function<DiscoveryResult, CompletableSource> {

    override fun apply(it: DiscoveryResult): CompletableSource {
        // Null when the result has no Jaltator part or toManagerApp finds no match; both cases
        // reach the plain completion below.
        val app = it.resultUbnt
            ?.let { result -> result.toManagerApp() }

        return if (app != null) {
            // The analytics Completable is created here as an argument, when apply runs. The
            // routing object builds its Completable only when invoked with the app. ignoreElement
            // then drops the app value, so only completion or error reaches the caller.
            Single.just(app)
                .completeOnSuccess(handler.vm.analytics.reportEvent(AnalyticsEvent.DiscoveredDeviceManageByAppClick(app.packageName)))
                .completeOnSuccess(object : (ManagerApp) -> Completable {
                    override fun invoke(app: ManagerApp): Completable {
                        try {
                            // An AndroidAppsManager.Error from the install check is caught and
                            // ignored, so the code falls through to the Play Store route.
                            if (handler.vm.androidAppsManager.isAppInstalled(app.packageName)) {
                                return handler.vm.router.postRouterEvent(StartApp(app.packageName))
                            }
                        } catch (ignore: AndroidAppsManager.Error) {
                        }

                        // App not installed (or check failed) - offer it in the Play Store
                        try {
                            return handler.vm.router.postRouterEvent(StartPlayStore(app.packageName))
                        } catch (ignore: AndroidAppsManager.Error) {
                        }
                        // Reached only if posting the Play Store event threw
                        // AndroidAppsManager.Error, so that error never fails the click.
                        return Completable.complete()
                    }
                })
                .ignoreElement()

        } else {
            // With no manager app, the handler neither routes nor reports analytics.
            Completable.complete()
        }
    }
}
