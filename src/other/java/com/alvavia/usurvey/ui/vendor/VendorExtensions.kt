/*
 * Maps a vendor to a bundled logo drawable and wraps it as an Image. Only Recognized vendors whose
 * record has a branch here get a logo. Any other record, and every Unknown vendor, gives null, so
 * callers of icon must handle a vendor with no image.
 */
package com.alvavia.usurvey.ui.vendor

import com.alvavia.usurvey.model.vendor.Vendor
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Image

/**
 * Returns a drawable resource id, or null when no logo matches.
 */
private fun Vendor.getIconRes(): Int? {
    return when (this) {
        is Vendor.Recognized -> {
            // A Record value without its own branch falls through to else and gets no logo.
            when (record) {
                Vendor.Record.JALTATOR -> R.drawable.logo_ubnt_colored
                Vendor.Record.AMAZON -> R.drawable.logo_amazon
                Vendor.Record.HUAWEI -> R.drawable.logo_huawei
                Vendor.Record.ASUS -> R.drawable.logo_asus
                Vendor.Record.APPLE -> R.drawable.logo_apple
                Vendor.Record.BENQ -> R.drawable.logo_benq
                Vendor.Record.CANON -> R.drawable.logo_canon
                Vendor.Record.BOSCH -> R.drawable.logo_bosch
                Vendor.Record.BLACKBERRY -> R.drawable.logo_blackberry
                Vendor.Record.DLINK -> R.drawable.logo_d_link
                Vendor.Record.EPSON -> R.drawable.logo_epson
                Vendor.Record.ACER -> R.drawable.logo_acer
                Vendor.Record.GOOGLE -> R.drawable.logo_google
                Vendor.Record.GOPRO -> R.drawable.logo_go_pro
                Vendor.Record.HTC -> R.drawable.logo_htc
                Vendor.Record.ARUBA -> R.drawable.logo_aruba
                Vendor.Record.GE -> R.drawable.logo_ge
                Vendor.Record.HONEYWELL -> R.drawable.logo_honeywell
                Vendor.Record.SAMSUNG -> R.drawable.logo_samsung
                Vendor.Record.LG -> R.drawable.logo_lg
                Vendor.Record.MICROSOFT -> R.drawable.logo_microsoft
                Vendor.Record.MOTOROLA -> R.drawable.logo_motorola
                Vendor.Record.NOKIA -> R.drawable.logo_nokia
                Vendor.Record.ONEPLUS -> R.drawable.logo_oneplus
                Vendor.Record.OPPO -> R.drawable.logo_oppo
                Vendor.Record.PANASONIC -> R.drawable.logo_panasonic
                Vendor.Record.VIVO -> R.drawable.logo_vivo
                Vendor.Record.PHILIPS -> R.drawable.logo_philips
                Vendor.Record.XIAOMI -> R.drawable.logo_xiaomi
                Vendor.Record.VODAFONE -> R.drawable.logo_vodafone
                Vendor.Record.TESLA -> R.drawable.logo_tesla
                Vendor.Record.TPLINK -> R.drawable.logo_tp_link
                Vendor.Record.SONY -> R.drawable.logo_sony
                Vendor.Record.LENOVO -> R.drawable.logo_lenovo
                else -> null
            }
        }
        is Vendor.Unknown -> null
    }
}

/**
 * Computed again on each access: a resource id becomes Image.Res, and null passes through
 * unchanged.
 */
val Vendor.icon: Image?
    get() = getIconRes()?.let { Image.Res(it) }
