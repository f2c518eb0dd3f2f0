package com.alvavia.usurvey

/**
 * Shorthand for the application singleton returned by WifimanApplication.getInstance().
 */
fun app() = WifimanApplication.getInstance()
