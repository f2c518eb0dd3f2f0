/*
 * Action carrying the ID of one speed test result; as a data class, two actions are equal when
 * their IDs match.
 */
package com.alvavia.usurvey.ui.speedtest.board

import org.telnebex.state.model.Action

internal data class ShowSpeedTestDetailAction(val speedTestResultID: Long) : Action
