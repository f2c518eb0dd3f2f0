package com.alvavia.usurvey.config

/**
 * Switches that a build flavor sets; this build is the plain flavor.
 */
object FlavorConfig {
    val isPumpkinSplashEnabled: Boolean = false
}
