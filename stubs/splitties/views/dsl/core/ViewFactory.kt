// Stand-in for Splitties' view factory (splitties-views-dsl, not served by the registry): only the
// members that this project calls, written from those calls.
package splitties.views.dsl.core

import android.content.Context
import android.view.View

/** Makes views of a given class, through their (Context) constructor. */
interface ViewFactory {
    operator fun <V : View> invoke(clazz: Class<out V>, context: Context): V
}

private object ReflectViewFactory : ViewFactory {
    override fun <V : View> invoke(clazz: Class<out V>, context: Context): V =
        clazz.getConstructor(Context::class.java).newInstance(context)
}

val Context.viewFactory: ViewFactory get() = ReflectViewFactory
