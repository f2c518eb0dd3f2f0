/*
 * Subclassing TypeReference records BluetoothListVM as a Kodein type token.
 */
package com.alvavia.usurvey.ui.wireless

import org.kodein.type.TypeReference

internal class BluetoothListVMTypeRef : TypeReference<BluetoothListVM>()
