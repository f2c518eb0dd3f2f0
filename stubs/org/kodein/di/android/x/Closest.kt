// Stand-in for kodein-di-framework-android-x's closestDI (not served by the registry): only the member
// that this project calls. A fragment gets the DI of the application, the closest DIAware context
// above it.
package org.kodein.di.android.x

import androidx.fragment.app.Fragment
import org.kodein.di.DI
import org.kodein.di.DIAware
import kotlin.reflect.KProperty

class FragmentDIPropertyDelegateProvider {
    operator fun provideDelegate(thisRef: Fragment, property: KProperty<*>?): Lazy<DI> =
        lazy { (thisRef.requireContext().applicationContext as DIAware).di }
}

fun closestDI(): FragmentDIPropertyDelegateProvider = FragmentDIPropertyDelegateProvider()
