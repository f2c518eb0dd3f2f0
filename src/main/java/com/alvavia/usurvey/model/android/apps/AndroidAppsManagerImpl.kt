/*
 * Answers app queries through the injected PackageManager: installation is probed by a package
 * lookup, and each returned intent is checked to resolve to an activity, throwing an Error
 * otherwise.
 */
package com.alvavia.usurvey.model.android.apps

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

class AndroidAppsManagerImpl(
    private val packageManager: PackageManager
) : AndroidAppsManager {

    companion object {
        private val GOOGOLE_PLAY_URL = "http://play.google.com/store/apps/details?id=%1\$s"
    }

    override fun isAppInstalled(packageName: String): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun getLaunchAppIntent(packageName: String): Intent {
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        // A null launch intent or one with no matching activity is reported as AppNotInstalled, so
        // an installed package without a launch entry also throws it.
        if (launchIntent == null || launchIntent.resolveActivity(packageManager) == null) {
            throw AndroidAppsManager.Error.AppNotInstalled(packageName)
        }
        return launchIntent
    }

    override fun getLaunchAppOnGooglePlayIntent(packageName: String): Intent {
        // The package name fills the %1$s slot, giving a store details link whose id is that
        // package.
        val uri = Uri.parse(String.format(GOOGOLE_PLAY_URL, packageName))
        val launchPlayStoreIntent = Intent(Intent.ACTION_VIEW, uri)
        if (launchPlayStoreIntent.resolveActivity(packageManager) == null) {
            throw AndroidAppsManager.Error.NoResolverForIntentFound()
        }
        return launchPlayStoreIntent
    }
}
