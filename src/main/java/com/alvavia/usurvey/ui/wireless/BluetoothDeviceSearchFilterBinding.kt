package com.alvavia.usurvey.ui.wireless

import org.kodein.di.bindings.NoArgSimpleBindingDI

/**
 * Takes no dependencies; each call builds a fresh BluetoothDeviceSearchFilter.
 */
internal object BluetoothDeviceSearchFilterBinding : (NoArgSimpleBindingDI<*>) -> BluetoothDeviceSearchFilter {

    override fun invoke(bindingDi: NoArgSimpleBindingDI<*>): BluetoothDeviceSearchFilter = BluetoothDeviceSearchFilter()

}
