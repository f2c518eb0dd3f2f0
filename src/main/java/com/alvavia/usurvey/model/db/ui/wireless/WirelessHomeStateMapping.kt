/*
 * Converts the wireless home screen's UI state to and from its Room entity, storing the chosen
 * section as a string key. toPersistent always writes under ID_DEFAULT, so saving keeps one row
 * instead of adding rows. toUiState reads the key back through fromDbId. The two private mappings
 * must stay in step, because a key written by dbId but unknown to fromDbId makes loading throw.
 */
package com.alvavia.usurvey.model.db.ui.wireless

import com.alvavia.usurvey.model.db.ui.wireless.WirelessHomeStatePersistent.Companion.DB_ID_SECTION_BLE_LIST
import com.alvavia.usurvey.model.db.ui.wireless.WirelessHomeStatePersistent.Companion.DB_ID_SECTION_CELL_LIST
import com.alvavia.usurvey.model.db.ui.wireless.WirelessHomeStatePersistent.Companion.DB_ID_SECTION_WIFI_CHANNELS
import com.alvavia.usurvey.model.db.ui.wireless.WirelessHomeStatePersistent.Companion.DB_ID_SECTION_WIFI_LIST
import com.alvavia.usurvey.model.db.ui.wireless.WirelessHomeStatePersistent.Companion.ID_DEFAULT
import com.alvavia.usurvey.model.ui.state.WirelessHomeState
import com.alvavia.usurvey.ui.app.wireless.WirelessHome

fun WirelessHomeState.toPersistent(): WirelessHomeStatePersistent =
        WirelessHomeStatePersistent(ID_DEFAULT, section.dbId())

fun WirelessHomeStatePersistent.toUiState(): WirelessHomeState =
        WirelessHomeState(section.fromDbId())

/**
 * The when has no else branch, so adding a Section value stops compilation until it gets a key
 * here.
 */
private fun WirelessHome.Section.dbId(): String = when (this) {
    WirelessHome.Section.WIFI_LIST -> DB_ID_SECTION_WIFI_LIST
    WirelessHome.Section.WIFI_CHANNELS -> DB_ID_SECTION_WIFI_CHANNELS
    WirelessHome.Section.BLE -> DB_ID_SECTION_BLE_LIST
    WirelessHome.Section.CELL -> DB_ID_SECTION_CELL_LIST
}

/**
 * Any string other than the four section keys throws IllegalStateException; there is no fallback
 * to a default section.
 */
private fun String.fromDbId(): WirelessHome.Section {
    return when (this) {
        DB_ID_SECTION_WIFI_LIST -> WirelessHome.Section.WIFI_LIST
        DB_ID_SECTION_WIFI_CHANNELS -> WirelessHome.Section.WIFI_CHANNELS
        DB_ID_SECTION_BLE_LIST -> WirelessHome.Section.BLE
        DB_ID_SECTION_CELL_LIST -> WirelessHome.Section.CELL
        else -> throw IllegalStateException("uknown screen $this")
    }
}
