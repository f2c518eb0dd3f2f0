// Stand-in for kodein-di-framework-android's closestDI (not served by the registry): only the member
// that this project calls. It hands out the DI of the application, the closest DIAware context above
// an activity.
package org.kodein.di.android

import android.content.Context
import org.kodein.di.DI
import org.kodein.di.DIAware
import kotlin.reflect.KProperty

class ContextDIPropertyDelegateProvider {
    operator fun provideDelegate(thisRef: Context, property: KProperty<*>?): Lazy<DI> =
        lazy { (thisRef.applicationContext as DIAware).di }
}

fun closestDI(): ContextDIPropertyDelegateProvider = ContextDIPropertyDelegateProvider()
