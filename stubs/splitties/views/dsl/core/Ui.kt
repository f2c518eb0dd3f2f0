// Stand-in for Splitties' View DSL (splitties-views-dsl, not served by the registry): only the members
// that this project calls, written from those calls.
package splitties.views.dsl.core

import android.content.Context
import android.view.View

/**
 * A piece of UI built in code: its context and its root view.
 */
interface Ui {
    val ctx: Context
    val root: View
}
