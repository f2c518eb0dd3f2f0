package com.alvavia.usurvey.model.db.wizard

/**
 * Nullable flags let a stored row leave either step unset.
 */
data class WizardState(
        val id: Int,
        val locationHandled: Boolean?,
        val speedtestLocalHandled: Boolean?
) {

    companion object {

        const val TABLE_NAME = "wizardState"

        const val COLUMN_ID = "id"
        const val ID_DEFAULT = 0

        const val LOCATION_HANDLED = "locationHandled"
        const val LOCAL_SPEEDTEST_HANDLED = "localSpeedtestHandled"

    }

}
