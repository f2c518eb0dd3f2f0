package com.alvavia.usurvey.network

/**
 * Whether the internet answers over the current connection.
 */
sealed class InternetAvailability {
    object InProgress : InternetAvailability()

    sealed class Available : InternetAvailability() {
        object Fine : Available()
        object WithIssues : Available()
    }

    object Unavailable : InternetAvailability()
}
