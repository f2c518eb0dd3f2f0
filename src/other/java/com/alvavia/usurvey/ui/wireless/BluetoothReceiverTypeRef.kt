/*
 * Subclassing TypeReference records BluetoothReceiver as a Kodein type token.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.bluetooth.BluetoothReceiver
import org.kodein.type.TypeReference

internal class BluetoothReceiverTypeRef : TypeReference<BluetoothReceiver>()
