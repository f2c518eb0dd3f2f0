/*
 * Builds intents for email, browser, dialer, sharing and settings. The email, browser and dial
 * builders only return the intent for the caller to start and throw NoAppSupportsIntentException
 * when no app is available, while startEmailComposerApp and shareImage start their intent
 * themselves and do nothing in that case.
 */
package com.alvavia.usurvey.utility

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import com.alvavia.usurvey.R
import com.alvavia.usurvey.WifimanApplication
import java.io.File

val Intent.isResolvable: Boolean get() {

    return checkIntentResolvable(this)
}

internal fun checkIntentResolvable(intent: Intent): Boolean {
    // Uses the application's package manager, so WifimanApplication.instance must be set; null
    // means no activity matches.
    return intent.resolveActivity(WifimanApplication.instance.packageManager) != null
}

private fun newOpenEmailComposerIntent(context: Context, email: String?, subject: String? = null, body: String? = null): Intent {
    // A null email yields a bare mailto: URI; subject and body extras are added only when given.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (email ?: "")))
    if (subject != null) {
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    }

    if (body != null) {
        intent.putExtra(Intent.EXTRA_TEXT, body)
    }

    return Intent.createChooser(intent, context.getString(R.string.feedback_email_chooser))
}

internal fun newOpenWebBrowserIntent(www: String): Intent {
    return newOpenWebsiteIntent(Uri.parse(www))
}

private fun newOpenWebsiteIntent(uri: Uri): Intent {
    return Intent(Intent.ACTION_VIEW, uri)
}

fun Context.startEmailComposerApp(email: String, subject: String? = null) {
    if (IntentUtils.checkEmailAppAvailable()) {
        startActivity(newOpenEmailComposerIntent(this, email, subject))
    }
}

/**
 * Returns the intent without starting it; the caller must pass it to startActivity.
 */
fun Context.startInternetBrowserIntent(url: String): Intent {
    if (IntentUtils.checkInternetBrowserAppAvailable()) {
        return newOpenWebBrowserIntent(url)
    } else {
        throw NoAppSupportsIntentException()
    }
}

fun Context.startEmailComposerIntent(email: String?, subject: String?, body: String?): Intent {
    if (IntentUtils.checkEmailAppAvailable()) {
        return newOpenEmailComposerIntent(this, email, subject, body)
    } else {
        throw NoAppSupportsIntentException()
    }
}

fun Context.startCallDialIntent(number: String): Intent {
    if (IntentUtils.checkCallAppAvailable()) {
        // fromParts puts the number in the body of a tel URI; ACTION_DIAL opens the dialer without
        // placing a call.
        return Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null))
    } else {
        throw NoAppSupportsIntentException()
    }
}

private fun newShareImageIntent(context: Context, file: File): Intent {
    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.type = "image/*"
    // The authority must match a FileProvider declared as packageName.provider, and the file must
    // lie in one of its configured paths, or getUriForFile throws; the read flag lets the
    // receiving app open the content URI.
    sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", file))
    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    return sendIntent
}

private fun newShareSupportFileIntent(context: Context, file: File): Intent {
    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.type = "application/octet-stream"
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.support_message_title))
    sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", file))
    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    return sendIntent
}

/**
 * The URI is built from the context argument, while the receiver context starts the chooser.
 */
fun Context.shareImage(context: Context, file: File, chooserTitle: String) {
    if (IntentUtils.checkImageShareAppAvailable())
        startActivity(Intent.createChooser(newShareImageIntent(context, file), chooserTitle))
}

fun Context.startWifiSettings() {
    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
}

fun Context.shareSupportInfo(file: File): Intent {
    val chooser = Intent.createChooser(newShareSupportFileIntent(this, file), "")
    // NEW_TASK allows starting the chooser from a non-activity context; assigning replaces any
    // flags the chooser already had.
    chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS

    return chooser
}
