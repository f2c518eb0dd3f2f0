/*
 * Exposes the app's typefaces as CommonTypeface values: three from bundled font resources and one
 * from a system family.
 */
package com.alvavia.usurvey.ui.resources

import android.graphics.Typeface
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.CommonTypeface

object Typefaces {
    val REGULAR: CommonTypeface
        get() = CommonTypeface.Res(R.font.lato_regular)
    val BOLD: CommonTypeface
        get() = CommonTypeface.Res(R.font.lato_bold)
    val THIN: CommonTypeface
        get() = CommonTypeface.Res(R.font.lato_light)
    /**
     * Because this is a getter, every read calls Typeface.create again and returns a new Value
     * wrapper. It does not load a bundled font resource.
     */
    val MEDIUM: CommonTypeface
        get() = CommonTypeface.Value(Typeface.create("sans-serif-medium", Typeface.NORMAL))
}
