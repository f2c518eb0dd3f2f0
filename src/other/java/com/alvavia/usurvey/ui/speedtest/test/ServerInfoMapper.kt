/*
 * Builds the server label from city, country and provider, joined into one text. The label is
 * visible only when a provider is known. When the provider also has a URL, its name is coloured
 * and underlined and the whole appended part is enlarged.
 */
package com.alvavia.usurvey.ui.speedtest.test

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.UnderlineSpan
import com.alvavia.usurvey.ui.UiValue
import com.alvavia.usurvey.utility.getColorFromAttr
import io.reactivex.functions.Function

internal class ServerInfoMapper(
    private val context: Context
) : Function<SpeedtestVM.SpeedtestData, UiValue<CharSequence>> {

    override fun apply(it: SpeedtestVM.SpeedtestData): UiValue<CharSequence> {
        // A city or country without a provider still yields hidden text.
        val isVisible = it.serverProvider != null
        val result = SpannableStringBuilder()
            .append(it.serverCity ?: "")
            .append(
                it.serverCountry?.run {
                    (if (it.serverCity != null) ", " else "") + this
                } ?: "")

        if (it.serverProvider != null) {
            val start = result.length
            // When a city or country is already written, the provider goes in brackets. For
            // example, "Oslo, Norway" plus provider "ISP" gives start 12, value " (ISP)" and
            // providerStart 14.
            val value =
                if (it.serverCity == null && it.serverCountry == null) it.serverProvider
                else " (${it.serverProvider})"
            // provider name itself starts after the " (" prefix when one is added
            val providerStart =
                if (it.serverCity == null && it.serverCountry == null) result.length
                else result.length + 2
            result.append(value)
            if (it.serverProviderUrl != null) {
                // Colour and underline cover only the provider name, which is 14 to 17 in the
                // example.
                result.setSpan(
                    ForegroundColorSpan(context.getColorFromAttr(android.R.attr.textColorHighlight)),
                    providerStart, providerStart + it.serverProvider.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                result.setSpan(UnderlineSpan(), providerStart, providerStart + it.serverProvider.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // The size span covers the whole appended value, brackets included, which is 12 to
                // 18 in the example.
                result.setSpan(RelativeSizeSpan(1.2f), start, start + value.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        return UiValue(isVisible, result)
    }
}
