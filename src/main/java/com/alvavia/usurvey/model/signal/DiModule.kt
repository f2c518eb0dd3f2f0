/*
 * Declares a Kodein module that picks the CellSignal.Service implementation by the device's
 * Android version.
 */
package com.alvavia.usurvey.model.signal

import android.os.Build
import com.alvavia.usurvey.model.cell.CellSignal
import com.alvavia.usurvey.model.cell.CellSignalOperator
import com.alvavia.usurvey.model.cell.CellSignalOperatorPreApi29
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.weakReference

val modelCellularModule = DI.Module("model.cellular") {
    bind<CellSignal.Service>() with singleton(ref = weakReference) {
        when {
            // On API 29 (Q) and later, three container dependencies are injected; older devices
            // get an implementation that takes no arguments.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> CellSignalOperator(instance(), instance(), instance())
            else -> CellSignalOperatorPreApi29()
        }
    }
}
