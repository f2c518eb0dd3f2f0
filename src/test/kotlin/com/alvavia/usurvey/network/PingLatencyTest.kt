/*
 * Runs the host's ping against loopback in two ways: through the latency service and through the
 * speedtest latency check. Both tests point usurvey.ping.dir at /usr/bin and wait at most 20
 * seconds.
 */
package com.alvavia.usurvey.network

import com.alvavia.usurvey.model.network.latency.HostnameLatencyService
import com.alvavia.usurvey.model.network.latency.LatencyCheckMode
import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.model.speedtest.common.latency.SpeedtestLatencyCheck
import com.alvavia.usurvey.WifimanApplication
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PingLatencyTest {

    @Test
    fun pingsLoopbackAndReportsLatency() {
        // the device's ping lives in /system/bin; here it is the host's (iputils-ping)
        System.setProperty("usurvey.ping.dir", "/usr/bin")

        // Stats whose reachable is still null are skipped, so the first stats taken are ones that
        // decided reachability.
        val stats = (RuntimeEnvironment.getApplication() as WifimanApplication).godKodein.direct.instance<HostnameLatencyService>()
            .stats("127.0.0.1", LatencyCheckMode.FAST)
            .filter { it.reachable != null }
            .timeout(20, TimeUnit.SECONDS)
            .blockingFirst()

        assertEquals(true, stats.reachable)
        assertNotNull(stats.latency)
    }

    @Test
    fun theSpeedtestLatencyCheckEndsAfterItsPings() {
        System.setProperty("usurvey.ping.dir", "/usr/bin")

        // blockingLast returns only once the stream completes. A check that kept running past 20
        // seconds would fail with the timeout instead of reaching the assertion.
        val end = (RuntimeEnvironment.getApplication() as WifimanApplication).godKodein.direct.instance<SpeedtestLatencyCheck>()
            .process(SpeedtestLatencyCheck.Params("127.0.0.1"))
            .timeout(20, TimeUnit.SECONDS)
            .blockingLast()

        assertTrue(end is Speedtest.StepState.Finished.Success)
    }
}
