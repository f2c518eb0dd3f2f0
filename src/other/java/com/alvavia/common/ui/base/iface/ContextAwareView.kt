/*
 * Lets a view expose the Android Context it runs in.
 */
package com.alvavia.common.ui.base.iface

import android.content.Context

interface ContextAwareView {

    val viewContext: Context

}
