/*
 * Plays a short train of beeps whose pitch follows the latest RSSI value, repeating on a fixed
 * timer while beep() is subscribed. setRssi pushes readings into a BehaviorSubject, and each
 * interval tick takes the first real reading, builds a 16-bit mono PCM buffer through getSound and
 * getSample, and plays it on a static AudioTrack. stateSubject reports whether beeping is active:
 * it is set true on subscribe and false on error, termination or disposal.
 */
package com.alvavia.usurvey.utility.rssibeeper

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import com.alvavia.usurvey.logging.Logging
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.math.sin
import timber.log.Timber

class RssiBeeper(
  context: Context,
  private val beepGapMs: Long = 1500,
  beepDurationS: Float = 0.2f,
  pauseDurationS: Float = 0.05f,
  private val beeps: Int = 2
) : IRssiBeeper {

  private val stateSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
  /**
   * noRSSI marks the absence of a reading; beep() filters it out, so nothing plays until a real
   * value arrives.
   */
  private val rssiSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(noRSSI)

  private val sampleRate: Int
  private val beepSampleCount: Int
  private val pauseSampleCount: Int
  private val wholeSoundSampleCount: Int

  init {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val sampleRateProperty = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)
    sampleRate = sampleRateProperty?.toInt() ?: DEFAULT_SAMPLING_RATE
    beepSampleCount = Math.round(beepDurationS * sampleRate)
    pauseSampleCount = Math.round(pauseDurationS * sampleRate)
    // At 44100 Hz with the defaults, each beep is 8820 samples and the pause is 2205, so two beeps
    // need 8820*2+2205 = 19845 samples, or twice that in bytes.
    wholeSoundSampleCount = beepSampleCount * beeps + pauseSampleCount * (beeps - 1)
  }

  override fun setRssi(rssi: Int?): Completable {
    return Completable.create { emitter ->
      rssiSubject.onNext(rssi ?: noRSSI)
      emitter.onComplete()
    }
  }

  override fun observeBeeperStarted(): Observable<Boolean> {
    return stateSubject
  }

  override fun beep(): Observable<Int> {
    return Observable.interval(0, beepGapMs, TimeUnit.MILLISECONDS)
        .switchMap {
          // Because of switchMap, each tick disposes the previous tick's stream, which releases
          // the previous AudioTrack.
          rssiSubject.filter { it != noRSSI }.take(1)
              .switchMap { rssi ->
                Observable.just(AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, wholeSoundSampleCount * 2, AudioTrack.MODE_STATIC))
                    .flatMap { audioTrack ->
                      Observable.create<Int> { emitter ->
                        Timber.v(Logging.withTreadPrefix("BEEP $rssi"))
                        val soundByteArray = getSound(getFrequency(rssi), wholeSoundSampleCount, beepSampleCount, pauseSampleCount, beeps, sampleRate)
                        audioTrack.write(soundByteArray, 0, soundByteArray.size)
                        audioTrack.play()
                        // The emitter never completes, so a track is released only when the next
                        // tick switches away or the whole stream is disposed.
                        emitter.onNext(rssi)
                      }
                          .doOnTerminate { clean(audioTrack) }
                          .doOnDispose { clean(audioTrack) }
                    }
              }
        }
        .doOnSubscribe {
          Timber.d(Logging.withTreadPrefix("Started"))
          stateSubject.onNext(true)
        }
        .doOnError {
          stateSubject.onNext(false)
          Timber.e(it)
        }
        .doOnTerminate {
          stateSubject.onNext(false)
          Timber.d(Logging.withTreadPrefix("Terminated"))
        }
        .doOnDispose {
          stateSubject.onNext(false)
          Timber.d(Logging.withTreadPrefix("Stopped"))
        }
  }

  internal fun getSound(freq: Double, wholeSoundSampleCount: Int, beepSampleCount: Int, pauseSampleCount: Int = 0, beepCount: Int = 1, samplingRate: Int): ByteArray {

    var offset = 0

    val soundArray = ByteArray(wholeSoundSampleCount * 2)
    // Pauses go only between beeps, giving beepCount beeps and beepCount-1 pauses, which matches
    // wholeSoundSampleCount.
    val beepInterval = 0..(beepCount - 1)

    for (beepIndex in beepInterval) {
      offset = getSample(soundArray, offset, freq, beepSampleCount, samplingRate)
      if (beepIndex != beepInterval.last) { // beepInterval.last == beepCount - 1
        // A zero frequency makes freqInterval zero, so every sin value is 0 and the pause is
        // silent.
        offset = getSample(soundArray, offset, 0.toDouble(), pauseSampleCount, samplingRate)
      }
    }

    return soundArray
  }

  private fun getSample(soundArray: ByteArray, soundArrayOffset: Int, freq: Double, sampleCount: Int, samplingRate: Int): Int {

    var offset = soundArrayOffset

    val sample = DoubleArray(sampleCount)

    // This is the phase step in radians per sample, 2π·freq/samplingRate; for example, 1100 Hz at
    // 44100 Hz gives about 0.157.
    val freqInterval = 2.0 * Math.PI / (samplingRate / freq)

    for (i in 0..(sampleCount - 1)) {
      sample[i] = sin(i * freqInterval)
    }

    // One fifteenth of the samples fade in and the same number fade out, for example 588 of 8820.
    // Below 15 samples this is 0, and both ramp loops are skipped.
    val rampAmount = sampleCount / 15

    // Ramp up to maximum

    var i = 0
    while (i < rampAmount) {
      var value = (sample[i] * Short.MAX_VALUE * i / rampAmount).toInt()
      // By converting the value from short to bytes Little Endian directly,
      // we save a conversion.
      soundArray[offset++] = (value and 0x00ff).toByte()
      soundArray[offset++] = (value and ((0xFF shl 8) and 0xff00)).ushr(8).toByte()
      i++
    }

    // Max amplitude for most of the samples

    while (i < sampleCount - rampAmount) {
      var value = (sample[i] * Short.MAX_VALUE).toInt()
      // In case Shorts were used, we should split each sample
      // as below, to fill the bytes in Little Endian format.
      soundArray[offset++] = (value and 0x00ff).toByte() // Byte 1
      soundArray[offset++] = (value and 0xff00).ushr(8).toByte() // Byte 2
      i++
    }

    // Ramp down to zero

    while (i < sampleCount) {
      // The gain falls linearly from 1 toward 1/rampAmount over the last rampAmount samples.
      var value = (sample[i] * Short.MAX_VALUE * (sampleCount - i) / rampAmount).toInt()
      soundArray[offset++] = (value and 0x00ff).toByte()
      soundArray[offset++] = (value and 0xff00).ushr(8).toByte()
      i++
    }

    // The returned next write position lets getSound append beeps and pauses back to back.
    return offset
  }

  private fun clean(track: AudioTrack) {
    if (track.state == AudioTrack.STATE_INITIALIZED) {
      track.release()
    }
  }

  private fun getFrequency(rssi: Int): Double {
    // Pitch rises 50 Hz per unit above -95, so -95 gives 100 Hz and -75 gives 1100 Hz; the
    // trailing .0 makes the result a Double.
    return 100 + 50 * (rssi + 95) + .0
  }

  companion object {
    const val DEFAULT_SAMPLING_RATE = 44100
    const val noRSSI = Int.MAX_VALUE
  }
}
