/*
 * Kodein type token that captures BluetoothDeviceSearchFilter by subclassing TypeReference.
 */
package com.alvavia.usurvey.ui.wireless

import org.kodein.type.TypeReference

class BluetoothDeviceSearchFilterRef : TypeReference<BluetoothDeviceSearchFilter>()
