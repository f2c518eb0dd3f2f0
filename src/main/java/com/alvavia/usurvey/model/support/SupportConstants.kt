/*
 * String constants shared by support code; two of them are labels containing spaces.
 */
package com.alvavia.usurvey.model.support

object SupportConstants {

    const val SPEEDTEST_RESULT = "SPEEDTEST_RESULT"

    public const val NETWORK_CONNECTION_DEBUG_INFO_SECTION = "NETWORK CONNECTION"

    public const val SETTINGS_SECTION = "SETTINGS"

}
