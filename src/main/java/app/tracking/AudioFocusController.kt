/*
 * Requests transient focus at most once until it is abandoned. Whether music is ducked or paused
 * depends on the music mode at the time of the request.
 */
package app.tracking

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import settings.MusicMode
import settings.SettingsStore

/**
 * Takes transient audio focus while the app speaks or beeps: music is ducked in MusicMode.Duck,
 * paused otherwise. abandonFocus gives it back.
 */
class AudioFocusController(
    private val context: Context,
    private val settings: SettingsStore,
) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var request: AudioFocusRequest? = null

    fun requestFocus() {
        // Focus already held: the call does nothing until abandonFocus clears request.
        if (request != null) return
        // The mode is read on every new request, so a changed setting applies from the next one.
        val gain = if (settings.musicModeFlow.value == MusicMode.Duck) {
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
        } else {
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        }
        val attributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build()
        val newRequest = AudioFocusRequest.Builder(gain).setAudioAttributes(attributes).build()
        // Only a granted request is kept; on refusal request stays null, so the next call tries
        // again and abandonFocus does nothing.
        if (audioManager.requestAudioFocus(newRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            request = newRequest
        }
    }

    fun abandonFocus() {
        val held = request ?: return
        audioManager.abandonAudioFocusRequest(held)
        request = null
    }
}
