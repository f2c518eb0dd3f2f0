/*
 * Captures the IUIStateManager type as a Kodein TypeReference for dependency lookups.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.model.ui.IUIStateManager

class UiStateManagerType : TypeReference<IUIStateManager>()
