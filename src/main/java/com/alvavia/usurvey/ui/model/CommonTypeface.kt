/*
 * Describes a typeface either as a font resource or as an already loaded Typeface.
 */
package com.alvavia.usurvey.ui.model

import android.graphics.Typeface
import androidx.annotation.FontRes

sealed class CommonTypeface {

    data class Res(@FontRes val res: Int) : CommonTypeface()

    data class Value(val typeface: Typeface) : CommonTypeface()

}
