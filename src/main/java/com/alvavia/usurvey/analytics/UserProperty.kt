/*
 * Declares user properties as enum constants, each carrying a string key.
 */
package com.alvavia.usurvey.analytics

enum class UserProperty(val key: String)
