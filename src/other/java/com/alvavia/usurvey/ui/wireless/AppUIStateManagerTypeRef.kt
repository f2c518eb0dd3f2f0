/*
 * Subclassing TypeReference records AppUIStateManager as a Kodein type token.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import org.kodein.type.TypeReference

internal class AppUIStateManagerTypeRef : TypeReference<AppUIStateManager>()
