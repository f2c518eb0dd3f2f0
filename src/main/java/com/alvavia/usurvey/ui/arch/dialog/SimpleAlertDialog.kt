/*
 * Data for a simple alert dialog: a title, a message and up to three optional buttons, each with
 * an action returning a T or null.
 */
package com.alvavia.usurvey.ui.arch.dialog

import com.alvavia.usurvey.ui.model.Text

object SimpleAlertDialog {

    class Button<T>(
        val text: Text,
        val action: () -> T? = { null }
    )

    data class Model<T>(
        val title: Text,
        val message: Text,
        val buttonPositive: Button<T>? = null,
        val buttonNegative: Button<T>? = null,
        val buttonNeutral: Button<T>? = null
    )
}
