/*
 * UI event with no data; receivers identify it by type alone.
 */
package com.alvavia.usurvey.ui.base.legacy

import org.telnebex.view.model.UiEvent

class ViewFreshCreationEvent : UiEvent
