/*
 * Subclassing TypeReference captures AppUIStateManager as a runtime Kodein type token.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import org.kodein.type.TypeReference

class AppUIStateManagerTypeReference : TypeReference<AppUIStateManager>()
