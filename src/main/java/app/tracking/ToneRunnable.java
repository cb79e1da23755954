/*
 * Runnable for audio feedback: kind chooses between releasing audio focus through ToneFeedback and
 * playing a short tone on its ToneGenerator.
 */
package app.tracking;

import android.media.ToneGenerator;

/**
 * Kinds 0, 4, 6 and any unknown kind give back the audio focus (feedback.focus.abandonFocus). Kinds
 * 1 and 2 play tone 24 for 130 ms, kind 3 plays tone 93 for 600 ms, and kind 5 plays tone 24 for
 * 110 ms.
 */
public final class ToneRunnable implements Runnable {
    public final int kind;
    public final ToneFeedback feedback;

    /**
     * Takes feedback first and kind second, unlike CallbackRunnable's kind-first order.
     */
    public ToneRunnable(ToneFeedback feedback, int kind) {
        this.kind = kind;
        this.feedback = feedback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each tone goes through ToneGenerator.startTone with a tone type and a duration in ms.
        switch (this.kind) {
            case 0:
                this.feedback.getFocus().abandonFocus();
                break;
            case 1:
                ToneGenerator toneGenerator = this.feedback.getToneGenerator();
                // When getToneGenerator returns null, the tone is skipped without error.
                if (toneGenerator != null) {
                    toneGenerator.startTone(24, 130);
                }
                break;
            case 2:
                ToneGenerator toneGenerator2 = this.feedback.getToneGenerator();
                if (toneGenerator2 != null) {
                    toneGenerator2.startTone(24, 130);
                }
                break;
            case 3:
                ToneGenerator generator = this.feedback.getToneGenerator();
                if (generator != null) {
                    generator.startTone(93, 600);
                }
                break;
            case 4:
                this.feedback.getFocus().abandonFocus();
                break;
            case 5:
                ToneGenerator toneGenerator3 = this.feedback.getToneGenerator();
                if (toneGenerator3 != null) {
                    toneGenerator3.startTone(24, 110);
                }
                break;
            case 6:
                this.feedback.getFocus().abandonFocus();
                break;
            // Any kind outside 0 to 6 lands here and abandons focus, so an unknown kind never
            // plays a sound.
            default:
                this.feedback.getFocus().abandonFocus();
                break;
        }
    }
}
