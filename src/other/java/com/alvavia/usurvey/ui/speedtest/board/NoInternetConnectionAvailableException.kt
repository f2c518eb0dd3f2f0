/*
 * Exception with the fixed message "No internet connection"; it carries no cause and is visible
 * only within its module.
 */
package com.alvavia.usurvey.ui.speedtest.board

internal class NoInternetConnectionAvailableException : Exception("No internet connection")
