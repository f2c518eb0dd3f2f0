/*
 * Subclassing TypeReference records BluetoothSignalDetailVM as a Kodein type token.
 */
package com.alvavia.usurvey.ui.wireless

import org.kodein.type.TypeReference

internal class BluetoothSignalDetailVMTypeRef : TypeReference<BluetoothSignalDetailVM>()
