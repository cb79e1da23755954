/*
 * Receives the TextToSpeech init status and posts it to the speaker's handler as a kind-0
 * DispatchRunnable. That runnable records readiness and replays any pending speech.
 */
package app.tracking;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TtsSpeaker speaker;

    public TtsInitListener(TtsSpeaker speaker) {
        this.speaker = speaker;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int status) {
        TtsSpeaker ttsSpeaker = this.speaker;
        ttsSpeaker.handler.post(new DispatchRunnable(ttsSpeaker, status, 0));
    }
}
