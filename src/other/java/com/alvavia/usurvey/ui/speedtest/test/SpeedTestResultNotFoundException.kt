/*
 * Exception whose message is the app's localized result-not-found string.
 */
package com.alvavia.usurvey.ui.speedtest.test

import com.alvavia.usurvey.R
import com.alvavia.usurvey.app

class SpeedTestResultNotFoundException : Exception(app().getString(R.string.speedtest_action_error_result_not_found))
