/*
 * Speed-test flow failure whose message is a string resource, read when the exception is
 * constructed.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.R
import com.alvavia.usurvey.app

class NoPingSuccessfulException : SpeedTestFlowException(
    app().getString(R.string.speedtest_action_error_no_servers_available)
)
