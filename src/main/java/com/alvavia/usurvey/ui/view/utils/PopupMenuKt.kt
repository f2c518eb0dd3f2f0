/*
 * Makes a PopupMenu show item icons. On Android Q and newer it uses the public setForceShowIcon.
 * On older versions it reaches the private mPopup helper by reflection and calls that helper's
 * setForceShowIcon.
 */
package com.alvavia.usurvey.ui.view.utils

import android.annotation.SuppressLint
import android.os.Build
import android.widget.PopupMenu

import timber.log.Timber

@SuppressLint("PrivateApi")
@Suppress("NOTHING_TO_INLINE")
inline fun PopupMenu.showIcons() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        setForceShowIcon(true)
        return
    }

    // Older platforms have no public API, so the internal popup helper is forced via reflection
    try {
        val fields = this::class.java.declaredFields
        for (field in fields) {
            if ("mPopup" == field.name) {
                field.isAccessible = true
                val menuPopupHelper = field.get(this)
                val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                // Boolean::class.javaPrimitiveType selects the overload that takes a primitive
                // boolean.
                val setForceIcons = classPopupHelper.getMethod("setForceShowIcon", Boolean::class.javaPrimitiveType!!)
                setForceIcons.invoke(menuPopupHelper, true)
                break
            }
        }
    } catch (exception: Exception) {
        // Any reflection failure is only logged, and the menu then shows without forced icons.
        Timber.e(exception)
    }
}
