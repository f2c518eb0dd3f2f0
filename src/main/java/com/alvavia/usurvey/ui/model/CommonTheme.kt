/*
 * Wraps a style resource ID that identifies a theme.
 */
package com.alvavia.usurvey.ui.model

import androidx.annotation.StyleRes

data class CommonTheme(
    @StyleRes val resourceId: Int
)
