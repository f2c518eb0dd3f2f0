/*
 * Declares checks for whether a package is installed and builders of intents that open an app or
 * its store page; failures are reported by throwing the nested Error subclasses.
 */
package com.alvavia.usurvey.model.android.apps

import android.content.Intent

interface AndroidAppsManager {

    sealed class Error : java.lang.Exception() {
        class AppNotInstalled(val packageName: String) : Error() {
            override val message: String
                get() = "App with package $packageName not installed"
        }

        class NoResolverForIntentFound : Error()
    }

    fun isAppInstalled(packageName: String): Boolean

    fun getLaunchAppIntent(packageName: String): Intent

    fun getLaunchAppOnGooglePlayIntent(packageName: String): Intent

}
