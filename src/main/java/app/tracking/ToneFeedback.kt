/*
 * Plays short tones on the music stream at volume 85, holding audio focus while they sound. All
 * delayed steps are posted to a main-looper Handler. When voice mode is Off, nothing plays.
 */
package app.tracking

import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import nk.Diagnostics
import nk.Logger2
import settings.SettingsStore
import settings.VoiceMode

/** Короткие звуковые сигналы. */
class ToneFeedback(
    private val settings: SettingsStore,
    val focus: AudioFocusController
) {
    private val handler = Handler(Looper.getMainLooper())
    var toneGenerator: ToneGenerator? = null
        private set

    fun beepShort() = playTone(toneType = ToneGenerator.TONE_PROP_BEEP, durationMs = 140L, releaseDelayMs = 140L)

    /**
     * Focus is held for 750 ms, which is 50 ms longer than the tone.
     */
    fun beepLong() = playTone(toneType = 93, durationMs = 700L, releaseDelayMs = 750L)

    /** Три сигнала с шагом 170 мс и завершающий через 700 мс. */
    fun playPattern() {
        // Timeline: beeps start at 0, 170 and 340 ms and last 120 ms each. The final tone starts
        // at 700 ms and lasts 620 ms, and focus is released at 1320 ms. Each tone checks the mute
        // setting again, but focus is released either way.
        if (isMuted()) return
        focus.requestFocus()
        val beepCount = 3
        for (index in 0 until beepCount) {
            handler.postDelayed({ play(ToneGenerator.TONE_PROP_BEEP, 120) }, index * 170L)
        }
        val finalDelayMs = 700L
        handler.postDelayed({ play(ToneGenerator.TONE_PROP_BEEP2, 620) }, finalDelayMs)
        handler.postDelayed({ focus.abandonFocus() }, finalDelayMs + 620L)
    }

    private fun playTone(toneType: Int, durationMs: Long, releaseDelayMs: Long) {
        if (isMuted()) return
        focus.requestFocus()
        ensureToneGenerator()?.startTone(toneType, durationMs.toInt())
        handler.postDelayed({ focus.abandonFocus() }, releaseDelayMs)
    }

    private fun play(toneType: Int, durationMs: Int) {
        if (isMuted()) return
        ensureToneGenerator()?.startTone(toneType, durationMs)
    }

    private fun isMuted(): Boolean = settings.voiceModeFlow.value == VoiceMode.Off

    private fun ensureToneGenerator(): ToneGenerator? {
        // The generator is created once and reused; if creation fails, the result is null and the
        // next call tries again.
        toneGenerator?.let { return it }
        return try {
            val volume = 85
            ToneGenerator(AudioManager.STREAM_MUSIC, volume).also { toneGenerator = it }
        } catch (e: Exception) {
            Logger2.tag("Tone")
            Diagnostics.writeError()
            null
        }
    }
}
