/*
 * Builds the servers icon as one fixed drawable resource tinted with the incoming color, so the
 * icon's color follows whichever color stream feeds it.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.common.ui.util.CommonColor
import com.alvavia.common.ui.util.Image
import com.alvavia.usurvey.R
import io.reactivex.functions.Function

internal object ServersIconMapper : Function<CommonColor, Image.Res> {
    override fun apply(it: CommonColor): Image.Res =
        Image.Res(R.drawable.ic_global_16dp_black).tinted(it)
}
