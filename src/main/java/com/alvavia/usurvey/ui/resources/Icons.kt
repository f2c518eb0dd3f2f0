/*
 * Holds the app's shared icon set as fixed Image.Res values, each pointing at one drawable
 * resource and marked monochrome, so screens reuse one instance per icon instead of building their
 * own. Kotlin creates every value once, on the first access to Icons, and all callers share them
 * from then on. The two navigation icons carry their own colour filter from the app theme. Every
 * other icon leaves colorFilter unset, so any tint comes from wherever it is shown.
 */
package com.alvavia.usurvey.ui.resources

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Image

object Icons {
    /**
     * Only the back and close icons set a colorFilter here, both from the theme's CONTROL_NORMAL
     * colour converted through asCommon(). Change both together so the two navigation actions keep
     * the same look.
     */
    val NAVIGATION_BACK = Image.Res(R.drawable.ic_round_arrow_back_24, monochrome = true, colorFilter = AppTheme.Color.CONTROL_NORMAL.asCommon())
    val NAVIGATION_CLOSE = Image.Res(R.drawable.ic_round_close_24, monochrome = true, colorFilter = AppTheme.Color.CONTROL_NORMAL.asCommon())

    /**
     * From here on no icon sets a colorFilter, so colour is left to the view or binding that
     * displays it.
     */
    val DASHBOARD = Image.Res(R.drawable.ic_status_24dp, monochrome = true)
    val WIFI = Image.Res(R.drawable.ic_wifi_plain_24, monochrome = true)
    val WIFI_DISCONNECTED = Image.Res(R.drawable.ic_round_signal_wifi_statusbar_connected_no_internet_4_24, monochrome = true)
    val BLUETOOTH = Image.Res(R.drawable.ic_bluetooth_24, monochrome = true)
    val DISCOVERY = Image.Res(R.drawable.ic_discovery_24, monochrome = true)
    val SPEEDTEST = Image.Res(R.drawable.ic_speed_24_dp, monochrome = true)
    val SETTINGS = Image.Res(R.drawable.ic_settings_24, monochrome = true)
    val BUG = Image.Res(R.drawable.ic_round_bug_report_24, monochrome = true)
    val EDIT = Image.Res(R.drawable.ic_round_edit_24, monochrome = true)
    val STAR = Image.Res(R.drawable.ic_round_star_24, monochrome = true)
    val PRIVACY_POLICY = Image.Res(R.drawable.ic_insert_drive_file_24, monochrome = true)
    val UBNT_U = Image.Res(R.drawable.ic_jaltator_u, monochrome = true)

    val ARROW_DOWN = Image.Res(R.drawable.ic_arrow_down_24, monochrome = true)
    val ARROW_UP = Image.Res(R.drawable.ic_arrow_up_24, monochrome = true)
    val ARROW_RIGHT = Image.Res(R.drawable.ic_arrow_right_24, monochrome = true)

    val CHEVRON_DOWN = Image.Res(R.drawable.ic_chevron_down_24, monochrome = true)
    val CHEVRON_UP = Image.Res(R.drawable.ic_chevron_up_24, monochrome = true)

    val DELETE = Image.Res(R.drawable.ic_trash_24, monochrome = true)

    val NETWORK = Image.Res(R.drawable.ic_network, monochrome = true)

    val SEARCH = Image.Res(R.drawable.ic_search_24, monochrome = true)
    val MENU = Image.Res(R.drawable.ic_round_more_vert_24, monochrome = true)

    val DEVICE_GENERIC = Image.Res(R.drawable.ic_device_generic, monochrome = true)

    val PHONE_GENERIC = Image.Res(R.drawable.ic_phone_generic, monochrome = true)
    /**
     * Two separate generic phone drawables are kept under distinct names; callers pick one
     * explicitly.
     */
    val PHONE_GENERIC_2 = Image.Res(R.drawable.ic_phone_generic_2, monochrome = true)

    val UDM = Image.Res(R.drawable.ic_udm, monochrome = true)
    val INTERNET = Image.Res(R.drawable.ic_globe_24dp, monochrome = true)

    /**
     * Enabled and disabled beeper states use a matching pair of volume drawables, so a toggle can
     * swap between them.
     */
    val BEEPER_ENABLED = Image.Res(R.drawable.ic_round_volume_up_24, monochrome = true)
    val BEEPER_DISABLED = Image.Res(R.drawable.ic_round_volume_off_24, monochrome = true)
}
