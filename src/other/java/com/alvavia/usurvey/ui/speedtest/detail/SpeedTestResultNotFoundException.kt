/*
 * Exception carrying the localized result-not-found string, looked up when it is constructed.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import com.alvavia.usurvey.R
import com.alvavia.usurvey.app

class SpeedTestResultNotFoundException : Exception(app().getString(R.string.speedtest_action_error_result_not_found))
