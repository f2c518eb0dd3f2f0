/*
 * Declares a settings view model contract holding ten boolean flags, four text values and four
 * string option lists, each exposed as a read-only StateFlow. Flags and texts change through their
 * matching setters. The option lists have no setter, so an implementation has to supply them
 * itself. clearCache and resetFlags take no arguments.
 */
package com.ui.wifiman.ui.settings.dev

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow

abstract class DevPreferences {

    abstract class VM : StatefulKodeinViewModel() {
        abstract val flag1: StateFlow<Boolean>
        abstract val text1: StateFlow<String>
        abstract val options1: StateFlow<ImmutableList<String>>
        abstract val flag2: StateFlow<Boolean>
        abstract val flag3: StateFlow<Boolean>

        abstract val flag4: StateFlow<Boolean>
        /**
         * From flag five on, the flows carry a State suffix, yet they still pair with setFlag5
         * through setFlag10.
         */
        abstract val flag5State: StateFlow<Boolean>
        abstract val flag6State: StateFlow<Boolean>
        abstract val text2: StateFlow<String>
        abstract val options2: StateFlow<ImmutableList<String>>

        abstract val text3: StateFlow<String>
        abstract val options3: StateFlow<ImmutableList<String>>
        abstract val flag7State: StateFlow<Boolean>
        abstract val flag8State: StateFlow<Boolean>
        abstract val flag9State: StateFlow<Boolean>
        abstract val flag10State: StateFlow<Boolean>
        abstract val text4: StateFlow<String>
        abstract val options4: StateFlow<ImmutableList<String>>

        /**
         * Setters take the new value directly and return nothing, so callers observe the change
         * through the flows above.
         */
        abstract fun setFlag1(value: Boolean)
        abstract fun setText1(text: String)
        abstract fun setFlag2(value: Boolean)
        abstract fun setFlag3(value: Boolean)
        abstract fun setFlag4(value: Boolean)
        abstract fun setFlag5(value: Boolean)
        abstract fun setFlag6(value: Boolean)
        abstract fun setText2(text: String)
        abstract fun setText3(text: String)
        abstract fun setFlag7(value: Boolean)
        abstract fun setFlag8(value: Boolean)
        abstract fun setFlag9(value: Boolean)
        abstract fun setFlag10(value: Boolean)
        abstract fun setText4(text: String)
        abstract fun clearCache()
        abstract fun resetFlags()
    }
}
