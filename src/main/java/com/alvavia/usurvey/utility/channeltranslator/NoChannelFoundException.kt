/*
 * An exception whose message names a frequency that has no matching channel.
 */
package com.alvavia.usurvey.utility.channeltranslator

class NoChannelFoundException(frequency : Float) : Exception("No channel found for frequency $frequency")
