/*
 * Carries one discovery-list flag: whether the cloud key warning was dismissed.
 */
package com.alvavia.usurvey.model.ui.state

data class DiscoveryListState(
    val cloudKeyWarningDismissed: Boolean
)
