package com.alvavia.lib.unimvvm2

import android.util.Log

/**
 * Global Setting Object, used to configure mechanisms of libraries
 */
object Unimvvm {
    /**
     * Default value: using android.util.Log.println as receiver
     */
    var logger: (priority: Int, tag: String, msg: String) -> Unit = { priority, tag, message ->
        Log.println(priority, tag, message)
    }
}
