/*
 * Payload-free Action; as a non-data class, two instances are never equal.
 */
package com.alvavia.usurvey.ui.home

import org.telnebex.state.model.Action

internal class StartShowUbntAppsInBrowser : Action
