/*
 * Speaks text through Android's TextToSpeech, but only in Full voice mode. The engine is created
 * on first use, and a request made before it is ready is stored and not spoken at once. Each
 * spoken utterance gets a unique id: callbacks holds its completion callback, and pendingIds marks
 * which ids took audio focus.
 */
package app.tracking

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import app.speech.SpeechCallback
import settings.SettingsStore
import settings.VoiceMode

class TtsSpeaker(
    val context: Context?,
    val settings: SettingsStore,
    val focus: AudioFocusController
) {
    @JvmField var tts: TextToSpeech? = null
    @JvmField var ready = false
    @JvmField var available = false
    @JvmField var languageSupported = true
    @JvmField var pendingText: String? = null
    @JvmField var pendingCallback: (() -> Unit)? = null
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val listener = UtteranceListener(this)
    val callbacks = HashMap<String, () -> Unit>()
    val pendingIds = HashSet<String>()
    var utteranceId = 0

    fun isFullMode(): Boolean = settings.voiceModeFlow.value == VoiceMode.Full

    fun speak(text: String, onComplete: SpeechCallback?): Boolean {
        if (!isFullMode()) {
            // Outside Full mode the callback still runs, posted to the main thread, and false is
            // returned.
            onComplete?.let { handler.post(CallbackRunnable(0) { it() }) }
            return false
        }
        if (tts == null) {
            val initListener = TtsInitListener(this)
            tts = TextToSpeech(context, initListener)
        }
        // Only the latest request made before readiness is kept, replacing any earlier text and
        // callback. It returns true as if accepted.
        if (!ready) {
            pendingText = text
            pendingCallback = onComplete
            return true
        }
        if (!available) {
            onComplete?.let { handler.post(CallbackRunnable(1) { it() }) }
            return false
        }
        return speakNow(text, onComplete)
    }

    fun speakNow(text: String, onComplete: (() -> Unit)?): Boolean {
        val engine = tts ?: return false
        // The counter makes each id unique within this instance.
        val id = j6.a_2.n(utteranceId++, "run_")
        onComplete?.let { callbacks[id] = it }
        focus.requestFocus()
        pendingIds.add(id)
        // Queue mode 1 is QUEUE_ADD, so this appends after any speech already queued. A return of
        // 0 is SUCCESS.
        val code = engine.speak(text, 1, null, id)
        if (code == 0) {
            return true
        }
        // On failure, focus is abandoned only if this id still holds it. The callback is also
        // posted, so the caller hears back even though nothing was spoken.
        if (pendingIds.remove(id)) {
            focus.abandonFocus()
        }
        callbacks.remove(id)
        onComplete?.let { handler.post(CallbackRunnable(2) { it() }) }
        return false
    }
}
