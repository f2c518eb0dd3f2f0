/*
 * Opens common external apps (browser, map, dialer, email client, another app or its store
 * listing) from any Context. Most helpers build an intent through intent(...) and hand it to
 * startActivityIfResolvable, which checks resolution first and returns whether an activity was
 * started, so a missing handler yields false instead of an exception. The store helpers start
 * activities directly and fall back from the market scheme to the web listing.
 */
package com.alvavia.lib.utils.intent

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Patterns
import androidx.core.net.toUri

fun Context.startActivityIfResolvable(intent: Intent): Boolean {
    // apply hands back the resolution result itself, so the return value is false and nothing
    // starts when no activity matches.
    return intent.isActivityResolvable(this).apply {
        if (this) startActivity(intent)
    }
}

fun Context.openLinkInBrowser(url: String): Boolean {
    // Throws IllegalArgumentException before any intent is built if the whole string does not
    // match the pattern.
    require(url.matches(Patterns.WEB_URL.toRegex())) { "Argument url is not a valid URL (must match Patterns.WEB_URL)" }
    return startActivityIfResolvable(intent(Intent.ACTION_VIEW) {
        data = Uri.parse(if (url.contains(Regex("^(?i:http|https|rtsp)://"))) url else "http://$url")
    })
}

fun Context.openMapApp(latitude: String, longitude: String): Boolean {
    return startActivityIfResolvable(intent(Intent.ACTION_VIEW) {
        // Repeating the coordinates in q asks the map app to place a marker there, not only center
        // the view.
        data = "geo:$latitude,$longitude?q=$latitude,$longitude".toUri()
    })
}

fun Context.openMapApp(query: String): Boolean {
    return startActivityIfResolvable(intent(Intent.ACTION_VIEW) {
        data = "geo:0,0?q=$query".toUri()
    })
}

fun Context.openDialerWith(phoneNumber: String): Boolean {
    return startActivityIfResolvable(intent(Intent.ACTION_DIAL) {
        data = "tel:$phoneNumber".toUri()
    })
}

fun Context.openEmailClient(
    email: String? = null,
    emails: Array<String>? = null,
    subject: String? = null,
    text: String? = null
): Boolean {

    return startActivityIfResolvable(intent(Intent.ACTION_SENDTO) {
        data = Uri.parse("mailto:")
        // A single email wins over emails; with both null no recipient extra is set.
        if (email != null) {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        } else if (emails != null) {
            putExtra(Intent.EXTRA_EMAIL, emails)
        }
        if (subject != null) {
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        if (text != null) {
            putExtra(Intent.EXTRA_TEXT, text)
        }
    })
}


fun Context.openAnotherAppOrShowInPlayStore(appPackageName: String) {
    try {
        // Null means no launchable activity for that package, so the store listing is shown.
        val pInfo = packageManager?.getLaunchIntentForPackage(appPackageName)
        if (pInfo != null) {
            startActivity(pInfo)
        } else {
            openAppInPlaystore(appPackageName)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        openAppInPlaystore(appPackageName)
    }

}

fun Context.openAppInPlaystore(appPackageName: String) {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$appPackageName")
            )
        )

    } catch (anfe: ActivityNotFoundException) {
        // Reached when no installed app handles the market scheme.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
            )
        )
    }
}
