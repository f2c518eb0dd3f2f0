/*
 * Kodein no-argument binding function; each invoke builds a new BluetoothRssiCacheImpl and ignores
 * the Kodein receiver it is passed.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.bluetooth.survey.cache.rssi.BluetoothRssiCacheImpl

internal object BluetoothRssiCacheBinding : (NoArgBindingKodein) -> BluetoothRssiCacheImpl
{

    override fun invoke(noArgBindingKodein: NoArgBindingKodein) =

            BluetoothRssiCacheImpl()
}
