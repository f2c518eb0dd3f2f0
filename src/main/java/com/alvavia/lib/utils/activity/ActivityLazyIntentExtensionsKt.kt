/*
 * Starts activities from a lambda that builds the Intent with the Activity as its Context
 * receiver. Each shorter overload fills in a null options Bundle or a request code and delegates
 * to the next, ending at the framework's startActivityForResult.
 */
package com.alvavia.lib.utils.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

inline fun Activity.startActivityForResult(crossinline intent: Context.() -> Intent, requestCode: Int, options: Bundle?) {
	// Only here is the lambda run, with this Activity as the Context.
	startActivityForResult(intent(this), requestCode, options)
}

inline fun Activity.startActivityForResult(crossinline intent: Context.() -> Intent, requestCode: Int) {
	startActivityForResult(intent, requestCode, null)
}

inline fun Activity.startActivity(crossinline intent: Context.() -> Intent, options: Bundle?) {
	// Android treats a negative request code as a plain start with no result delivered, so -1
	// gives startActivity behaviour.
	startActivityForResult(intent, -1, options)
}

inline fun Activity.startActivity(crossinline intent: Context.() -> Intent) {
	startActivity(intent, null)
}
