/*
 * Open, so specific scanner failures can subclass it; carries only a message.
 */
package com.alvavia.usurvey.model.bluetooth.scanner

open class BleScannerException(message: String) : Exception(message)
