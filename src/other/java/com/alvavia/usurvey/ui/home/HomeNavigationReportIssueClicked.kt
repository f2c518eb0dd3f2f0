/*
 * Payload-free UI event; two separately created instances are never equal.
 */
package com.alvavia.usurvey.ui.home

import org.telnebex.view.model.UiEvent

internal class HomeNavigationReportIssueClicked : UiEvent
