/*
 * Lets callers catch a closed data channel apart from other IllegalStateException errors.
 */
package com.ui.unifi.core.base.net.webrtc

class ClosedException : IllegalStateException("DataChannel closed")
