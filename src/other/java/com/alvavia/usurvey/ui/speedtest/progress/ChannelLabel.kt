/*
 * Builds the label at resolve time by resolving the channel title resource and the channel with
 * the given Context, giving the title followed by the channel in parentheses.
 */
package com.alvavia.usurvey.ui.speedtest.progress

import android.content.Context
import com.alvavia.usurvey.R
import com.alvavia.usurvey.presentation.model.Text

internal class ChannelLabel(
    private val channel: Text
) : (Context) -> CharSequence {
    override fun invoke(c: Context): CharSequence {
        return "${Text.Resource(R.string.device_info_channel).resolve(c)} (${channel.resolve(c)})"
    }

}
