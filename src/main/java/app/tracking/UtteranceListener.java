/*
 * Forwards utterance progress from TextToSpeech to the owning TtsSpeaker. It posts an
 * UtteranceFinisher with the utterance id to the speaker's handler. Done, error and stop are all
 * reported that same way, and start is ignored.
 */
package app.tracking;

import android.speech.tts.UtteranceProgressListener;

public final class UtteranceListener extends UtteranceProgressListener {
    public final TtsSpeaker speaker;

    public UtteranceListener(TtsSpeaker speaker) {
        this.speaker = speaker;
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onDone(String id) {
        TtsSpeaker ttsSpeaker = this.speaker;
        ttsSpeaker.handler.post(new UtteranceFinisher(ttsSpeaker, id));
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onError(String id) {
        TtsSpeaker ttsSpeaker = this.speaker;
        ttsSpeaker.handler.post(new UtteranceFinisher(ttsSpeaker, id));
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onStart(String id) {
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onStop(String id, boolean interrupted) {
        TtsSpeaker ttsSpeaker = this.speaker;
        ttsSpeaker.handler.post(new UtteranceFinisher(ttsSpeaker, id));
    }
}
