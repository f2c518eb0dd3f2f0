/*
 * UI event that the presenter turns into clearing the splash flag.
 */
package com.alvavia.usurvey.ui.main

import org.telnebex.view.model.UiEvent

class SplashAnimationFinished : UiEvent
