// Stand-in for Splitties' View DSL (splitties-views-dsl, not served by the registry): Ui.inflate,
// written from its callers.
package splitties.views.dsl.core

import android.view.LayoutInflater
import android.view.View

/**
 * Inflates the layout without a parent and gives its root view the id.
 */
@Suppress("UNCHECKED_CAST")
inline fun <V : View> Ui.inflate(layoutResId: Int, id: Int, initView: V.() -> Unit = {}): V =
    (LayoutInflater.from(ctx).inflate(layoutResId, null, false) as V).apply {
        this.id = id
        initView()
    }
