/*
 * Produces download and upload speed labels as Text.Factory values that build spannables lazily
 * from a context and icon size. Optional coloured arrow icons come from the two image-span
 * helpers. A missing speed yields Text.Hidden, or null for the combined label.
 */
package com.alvavia.usurvey.ui.extensions.viewmodel

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.alvavia.usurvey.R
import com.alvavia.usurvey.common.LinkSpeed
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.utility.relativeTextSize
import com.alvavia.usurvey.utility.toSpannable
import com.alvavia.usurvey.utility.toSpannableString

object LinkSpeedUIUtils {

    /**
     * The arrow is tinted with the download colour and sized by iconSize, so every label renders
     * the icon at the caller's size.
     */
    fun downloadImageSpan(context: Context, iconSize: Int): Spannable {
        return Icons.ARROW_DOWN
            .tinted(AppTheme.Color.SPEEDTEST_DOWNLOAD)
            .toSpannable(context, iconSize)
    }

    fun uploadImageSpan(context: Context, iconSize: Int): Spannable {
        return Icons.ARROW_UP
            .tinted(AppTheme.Color.SPEEDTEST_UPLOAD)
            .toSpannable(context, iconSize)
    }

    /**
     * Returns Text.Hidden when the receiver or its download is null. The id embeds the download
     * value, so different speeds give different ids.
     */
    fun LinkSpeed?.textValueDownload(iconified: Boolean = false): Text {
        return this?.download?.let { download ->
            Text.Factory(
                    id = "download$download"
            ) { context, iconSize, _ ->
                SpannableStringBuilder().apply {
                    // When iconified is false, the text starts with the space before the number.
                    if (iconified) {
                        append(downloadImageSpan(context, iconSize))
                    }
                    append(" ${download.mbps} ${context.getString(R.string.unit_mbps)}")
                }
            }
        } ?: Text.Hidden
    }

    fun LinkSpeed?.textValueUpload(iconified: Boolean = false): Text {
        return this?.upload?.let { upload ->
            Text.Factory(
                    id = "upload$upload"
            ) { context, iconSize, _ ->
                SpannableStringBuilder().apply {
                    if (iconified) {
                        append(uploadImageSpan(context, iconSize))
                    }
                    append(" ${upload.mbps} ${context.getString(R.string.unit_mbps)}")
                }
            }
        } ?: Text.Hidden
    }

    fun LinkSpeed.iconifiedText(): Text? {
        return if (download == null && upload == null) null
        else Text.Factory(
                id = "rate${download}${upload}"
        ) { context, iconSize, _ ->
            SpannableStringBuilder().also { builder ->
                if (download != null) {
                    builder.append(downloadImageSpan(context, iconSize))
                    // A non-breaking space keeps the arrow and its number on one line when the
                    // text wraps.
                    builder.append("\u00A0${download!!.mbps}")
                }
                // The ordinary space is the only break point between the two values.
                if (download != null && upload != null) {
                    builder.append(" ")
                }
                if (upload != null) {
                    builder.append(uploadImageSpan(context, iconSize))
                    builder.append("\u00A0${upload!!.mbps}")
                }
                // The unit is appended once for both values, after three non-breaking spaces, at
                // 0.8 of the surrounding text size.
                builder.append(
                    "\u00A0\u00A0\u00A0${context.getString(R.string.unit_mbps)}"
                        .toSpannableString()
                        .relativeTextSize(0.8f)
                )
            }
        }
    }
}
