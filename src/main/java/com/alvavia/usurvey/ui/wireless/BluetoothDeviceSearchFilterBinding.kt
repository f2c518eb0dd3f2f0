/*
 * Function object that builds a new BluetoothDeviceSearchFilter, needing nothing from the Kodein
 * container.
 */
package com.alvavia.usurvey.ui.wireless

import org.kodein.di.bindings.NoArgBindingDI

internal object BluetoothDeviceSearchFilterBinding : (NoArgBindingDI<*>) -> BluetoothDeviceSearchFilter {

    override fun invoke(bindingDi: NoArgBindingDI<*>): BluetoothDeviceSearchFilter = BluetoothDeviceSearchFilter()

}
