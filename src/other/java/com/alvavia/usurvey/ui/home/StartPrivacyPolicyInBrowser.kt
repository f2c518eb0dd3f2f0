/*
 * Action with no payload; a plain class, so instances compare by identity.
 */
package com.alvavia.usurvey.ui.home

import org.telnebex.state.model.Action

internal class StartPrivacyPolicyInBrowser : Action
