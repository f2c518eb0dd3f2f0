/*
 * Checks that the cell signal service reports the serving LTE cell of the primary SIM. The test
 * sets up one active subscription in slot 0 whose SIM is ready, one registered LTE cell with a
 * cell identity, operator name and RSRP, and the location and phone-state permissions. It then
 * takes the first list emitted by neighboringCellsSimPrimary, within 15 seconds, and checks the
 * cell's id, state, operator and signal.
 */
package com.alvavia.usurvey.network

import android.Manifest
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import org.robolectric.RuntimeEnvironment
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.cell.CellSignal
import org.kodein.di.direct
import org.kodein.di.instance
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoLteBuilder

@RunWith(RobolectricTestRunner::class)
class CellularSignalTest {

    @Test
    fun primarySimReportsTheServingLteCellAndItsSignal() {
        val app = RuntimeEnvironment.getApplication() as WifimanApplication
        val telephony = app.getSystemService(TelephonyManager::class.java)!!
        val subscriptions = app.getSystemService(SubscriptionManager::class.java)!!
        // A single active subscription, id 1 in SIM slot 0, so that subscription is the only
        // primary candidate.
        shadowOf(subscriptions).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo())
        // Subscription 1 resolves to the same telephony manager that holds the cell info set
        // below.
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, telephony)
        // Slot 0 reports a ready SIM, matching the subscription's slot.
        shadowOf(telephony).setSimState(0, TelephonyManager.SIM_STATE_READY)
        // One registered LTE cell with identity 42 and RSRP of -95, which the assertions below
        // expect back.
        shadowOf(telephony).setAllCellInfo(listOf(CellInfoLteBuilder.newBuilder().setRegistered(true)
            .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(42).setLongOperatorName("Loopback Mobile").build())
            .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).build()).build()))
        // Both permissions are granted before the service is queried.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)

        // blockingFirst throws if nothing is emitted within 15 seconds, so a stream that never
        // emits fails the test.
        val cells = app.godKodein.direct.instance<CellSignal.Service>().neighboringCellsSimPrimary
            .timeout(15, TimeUnit.SECONDS)
            .blockingFirst()

        // The id is built from the technology and the cell identity, giving "lte:42" for identity
        // 42.
        assertEquals(listOf("lte:42"), cells.map { it.id })
        assertEquals(CellSignal.State.Connected.PrimarySim, cells[0].state)
        assertEquals("Loopback Mobile", cells[0].operator)
        // The reported dBm equals the RSRP set on the cell, -95.
        assertEquals(-95, cells[0].signal.dbm)
    }
}
