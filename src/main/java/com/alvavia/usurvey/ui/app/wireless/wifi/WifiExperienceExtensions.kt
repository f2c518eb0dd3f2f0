/*
 * Colors Wi-Fi experience levels with theme attributes and renders the experience value as a
 * colored percentage string.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.utility.foregroundColor
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.wifi.WifiExperience

/**
 * Theme attributes, so the actual color depends on the current theme.
 */
val WifiExperience.color: CommonColor
    get() = when (this) {
        is WifiExperience.Great -> R.attr.colorSignalGreat
        is WifiExperience.Fine -> R.attr.colorSignalFine
        is WifiExperience.Weak -> R.attr.colorSignalWeak
    }
        .let(CommonColor::Attr)

/**
 * Experience 72 yields "72%" tinted with the level's color.
 */
val WifiExperience.valueSpannableBuilder: (Context) -> Spannable
    get() = { context ->
        SpannableString("$experience%")
            .also { it.foregroundColor(color.toColorInt(context)) }
    }
