/*
 * Speed test failure raised when the chosen server cannot be reached.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.R
import com.alvavia.usurvey.app

class PingFailedException : SpeedtestFlowException(app().getString(R.string.speedtest_action_error_server_unreachable))
