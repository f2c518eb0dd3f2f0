// Stand-in for Splitties' view extensions (splitties-views, not served by the registry): only the
// members that this project calls, written from those calls.
package splitties.views

import android.view.Gravity
import android.view.View
import android.widget.TextView

/**
 * The view's id, after giving it a generated one when it has none.
 */
val View.existingOrNewId: Int
    get() {
        if (id == View.NO_ID) id = View.generateViewId()
        return id
    }

@JvmName("existingOrNewIdOf")
fun View.getExistingOrNewId(): Int = existingOrNewId

fun TextView.centerText() {
    gravity = Gravity.CENTER
    textAlignment = View.TEXT_ALIGNMENT_CENTER
}

inline fun View.onClick(crossinline action: () -> Unit) = setOnClickListener { action() }

var View.padding: Int
    @Deprecated("Write only", level = DeprecationLevel.HIDDEN) get() = throw UnsupportedOperationException()
    set(value) = setPaddingRelative(value, value, value, value)

var View.horizontalPadding: Int
    @Deprecated("Write only", level = DeprecationLevel.HIDDEN) get() = throw UnsupportedOperationException()
    set(value) = setPaddingRelative(value, paddingTop, value, paddingBottom)

var View.verticalPadding: Int
    @Deprecated("Write only", level = DeprecationLevel.HIDDEN) get() = throw UnsupportedOperationException()
    set(value) = setPaddingRelative(paddingStart, value, paddingEnd, value)

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPaddingRelative(paddingStart, value, paddingEnd, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) = setPaddingRelative(paddingStart, paddingTop, paddingEnd, value)

var View.startPadding: Int
    get() = paddingStart
    set(value) = setPaddingRelative(value, paddingTop, paddingEnd, paddingBottom)

var View.endPadding: Int
    get() = paddingEnd
    set(value) = setPaddingRelative(paddingStart, paddingTop, value, paddingBottom)
