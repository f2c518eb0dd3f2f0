/*
 * Each time it is invoked, calls linkQualityLabel with the stored quality and applies the returned
 * function to the given Context to get the label.
 */
package com.alvavia.usurvey.ui.speedtest.progress

import android.content.Context
import com.alvavia.usurvey.ui.app.wireless.info.linkQualityLabel
import com.alvavia.usurvey.wireless.LinkQuality

internal class PlainChannelLabel(
    private val quality: LinkQuality
) : (Context) -> CharSequence {
    override fun invoke(c: Context): CharSequence {
        return linkQualityLabel(quality).invoke(c)
    }

}
