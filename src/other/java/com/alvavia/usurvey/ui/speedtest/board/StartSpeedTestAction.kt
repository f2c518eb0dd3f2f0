/*
 * A marker state Action with no data, asking for a speed test start.
 */
package com.alvavia.usurvey.ui.speedtest.board

import org.telnebex.state.model.Action

class StartSpeedTestAction : Action
