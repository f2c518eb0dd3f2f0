/*
 * Checks the RSSI beeper's tone frequency by capturing the PCM data written to the shadowed
 * AudioTrack and counting zero crossings. Each RSSI is set on a beeper from the global container,
 * the capture buffer is cleared, and exactly one written buffer is expected per beep. The measured
 * frequencies are compared against a line of 50 Hz per dB above -95 dBm.
 */
package com.alvavia.usurvey.wireless

import android.media.AudioTrack
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.utility.rssibeeper.IRssiBeeper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioTrack
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RssiBeeperTest {

    /**
     * Copy-on-write, so buffers added by the audio listener can be read safely on the test thread.
     */
    private val written = CopyOnWriteArrayList<ByteArray>()
    private val listener = ShadowAudioTrack.OnAudioDataWrittenListener { _: AudioTrack, data: ByteArray, _ -> written.add(data) }

    /**
     * The listener is registered statically on the shadow, so it is removed after the test so that
     * later tests do not append to this list.
     */
    @After
    fun removeListener() = ShadowAudioTrack.removeAudioDataListener(listener)

    /** Frequency of the 16-bit little-endian PCM tone, from its upward zero crossings in 0.1 s. */
    private fun toneHz(pcm: ByteArray, sampleRate: Int = 44100): Int {
        // Reads the first 4410 samples, 0.1 s at 44100 Hz, as 16-bit little-endian values: the low
        // byte is masked to unsigned and the high byte keeps its sign. A buffer shorter than 8820
        // bytes throws.
        val samples = (0 until sampleRate / 10).map { (pcm[2 * it].toInt() and 0xff) or (pcm[2 * it + 1].toInt() shl 8) }
        // One upward crossing, from negative to zero or above, counts one cycle.
        val crossings = samples.zipWithNext().count { (a, b) -> a < 0 && b >= 0 }
        // Cycles in 0.1 s times 10 gives Hz; for example, 185 crossings give 1850 Hz.
        return crossings * 10
    }

    @Test
    fun strongerSignalBeepsAtAHigherTone() {
        ShadowAudioTrack.addAudioDataListener(listener)
        val tones = listOf(-60, -85).map { rssi ->
            val beeper = GodKodeinHolder.godKodein().direct.instance<IRssiBeeper>()
            // The RSSI is set and blocked on before the buffer is cleared, so only audio from the
            // beep itself is captured.
            beeper.setRssi(rssi).blockingAwait()
            written.clear()
            // The beep's first emission is expected to be the RSSI that was set, within 5 s.
            assertEquals(rssi, beeper.beep().timeout(5, TimeUnit.SECONDS).blockingFirst())
            toneHz(written.single())
        }
        // 100 Hz at -95 dBm, 50 Hz more for every dB above it
        assertEquals(1850.0, tones[0].toDouble(), 20.0)
        // -60 dBm is 35 dB above -95, giving 100 + 35 × 50 = 1850 Hz; -85 dBm is 10 dB above,
        // giving 600 Hz. Each is checked within ±20 Hz.
        assertEquals(600.0, tones[1].toDouble(), 20.0)
    }
}
