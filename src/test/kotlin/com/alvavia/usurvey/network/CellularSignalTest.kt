package com.alvavia.usurvey.network

import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import org.robolectric.RuntimeEnvironment
import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.cell.CellSignal
import com.alvavia.usurvey.model.cell.CellSignalOperator
import io.reactivex.Completable
import io.reactivex.Observable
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
        val context = RuntimeEnvironment.getApplication()
        val telephony = context.getSystemService(TelephonyManager::class.java)!!
        val subscriptions = context.getSystemService(SubscriptionManager::class.java)!!
        shadowOf(subscriptions).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo())
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, telephony)
        shadowOf(telephony).setSimState(0, TelephonyManager.SIM_STATE_READY)
        shadowOf(telephony).setAllCellInfo(listOf(CellInfoLteBuilder.newBuilder().setRegistered(true)
            .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(42).setLongOperatorName("Loopback Mobile").build())
            .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).build()).build()))
        val granted = object : PermissionsManager {
            override fun grantedPermissions() = Observable.just(setOf(PermissionsManager.Permission.LOCATION, PermissionsManager.Permission.PHONE_STATE))
            override fun observePermissionRequests() = Observable.never<List<String>>()
            override fun notifyPermissionsStateChanged() = Completable.complete()
            override fun requestPermission(vararg permission: PermissionsManager.Permission) = Completable.complete()
        }

        val cells = CellSignalOperator(subscriptions, telephony, granted).neighboringCellsSimPrimary
            .timeout(15, TimeUnit.SECONDS)
            .blockingFirst()

        assertEquals(listOf("lte:42"), cells.map { it.id })
        assertEquals(CellSignal.State.Connected.PrimarySim, cells[0].state)
        assertEquals("Loopback Mobile", cells[0].operator)
        assertEquals(-95, cells[0].signal.dbm)
    }
}
