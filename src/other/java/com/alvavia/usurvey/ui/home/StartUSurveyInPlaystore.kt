/*
 * Payload-free Action; two separately created instances are never equal.
 */
package com.alvavia.usurvey.ui.home

import org.telnebex.state.model.Action

internal class StartUSurveyInPlaystore : Action
