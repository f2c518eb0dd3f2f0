/*
 * Each constant's key is the name passed to setUserProperty.
 */
package com.alvavia.usurvey.utility.analytics

enum class UserProperty(val key: String) {
}
