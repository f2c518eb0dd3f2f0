/*
 * Maps each app theme to a style resource ID; asCommon wraps that ID in CommonTheme.
 */
package com.alvavia.usurvey.ui.arch.theme

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.CommonTheme

enum class Theme(
    private val resID: Int
) {

    DEFAULT(R.style.Theme_Wifiman_Default);

    fun asCommon() = CommonTheme(
        resourceId = resID
    )
}
