/*
 * Thrown by the intent builders when no app can handle the action.
 */
package com.alvavia.usurvey.utility

class NoAppSupportsIntentException : Exception()
