/*
 * Declares conversion of a FloorplanSession subtype to a GPX string and back; serialize may throw
 * UnsupportedEncodingException, and Error is unchecked.
 */
package com.alvavia.usurvey.model.obsatix.floorplan

import java.io.UnsupportedEncodingException
import session.FloorplanSession

interface WifimanFloorplanSessionGpxSerializer<T : FloorplanSession> {

    @Throws(UnsupportedEncodingException::class)
    fun serialize(session: T): String

    fun deserialize(gpx: String): T

    class Error(override val message: String?, override val cause: Throwable? = null)
        : RuntimeException()
}
