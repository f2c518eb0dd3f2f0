package com.alvavia.usurvey.intents

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import org.robolectric.Shadows.shadowOf

/** Installs an app whose activity takes the action for the scheme, as a device's browser, dialer or mail app. */
fun Context.installAppFor(action: String, scheme: String) {
    val activity = ComponentName("org.example.$scheme", "org.example.$scheme.Main")
    shadowOf(packageManager).addActivityIfNotPresent(activity)
    shadowOf(packageManager).addIntentFilterForActivity(activity, IntentFilter(action).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        addDataScheme(scheme)
    })
}
