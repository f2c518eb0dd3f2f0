/*
 * Speed test failure raised when no server is available, with a localized message.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.R
import com.alvavia.usurvey.app

class NoSpeedtestServersAvailableException : SpeedtestFlowException(app().getString(R.string.speedtest_action_error_no_servers_available))
