/*
 * One Runnable whose kind picks a job that applies the int value to the target object. Kind 0
 * finishes TextToSpeech initialisation for a TtsSpeaker, 1 hands the value to an IntSink, 2
 * settles a SideSheetBehavior's view at that state, and any other kind feeds an IntConsumer.
 * TtsInitListener posts kind 0 to the speaker's handler, so the init status is processed on that
 * handler's thread. The target must match the kind, or the cast throws ClassCastException.
 */
package app.tracking;

import android.speech.tts.TextToSpeech;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Locale;
import java.util.function.IntConsumer;

import app.tracking.logging.AppLogger;
import app.tracking.logging.TrackLogger;
import kotlin.jvm.functions.Function0;
import handlers.IntSink;
import localization.Localization;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public DispatchRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TtsSpeaker ttsSpeaker = (TtsSpeaker) this.target;
                int status = this.value;
                // Init has finished either way: speak stops holding requests back.
                ttsSpeaker.ready = true;
                // TextToSpeech.SUCCESS is 0; any other status takes the failure branch.
                boolean initialized = status == 0;
                ttsSpeaker.available = initialized;
                if (initialized) {
                    TextToSpeech textToSpeech = ttsSpeaker.tts;
                    if (textToSpeech != null) {
                        Localization localization = Localization.INSTANCE;
                        Locale locale = Localization.getCurrentBundle().locale;
                        int language = textToSpeech.setLanguage(locale);
                        // Neither missing data nor unsupported language
                        boolean supported = language != -1 && language != -2;
                        ttsSpeaker.languageSupported = supported;
                        if (!supported) {
                            // An unsupported language is only logged under the Voice tag.
                            // available stays true; only languageSupported turns false.
                            TrackLogger.Companion.tag("Voice");
                            AppLogger.log(locale);
                        }
                    }
                    TextToSpeech textToSpeech2 = ttsSpeaker.tts;
                    if (textToSpeech2 != null) {
                        // The progress listener is attached only after a successful init.
                        textToSpeech2.setOnUtteranceProgressListener(ttsSpeaker.listener);
                    }
                    // A speak request that arrived before init finished is replayed now. The slot
                    // is emptied before speakNow runs, so the held request is replayed once.
                    String str = ttsSpeaker.pendingText;
                    if (str != null) {
                        Function0 function0 = ttsSpeaker.pendingCallback;
                        ttsSpeaker.pendingText = null;
                        ttsSpeaker.pendingCallback = null;
                        ttsSpeaker.speakNow(str, function0);
                    }
                } else {
                    TrackLogger.Companion.tag("Voice");
                    AppLogger.log(status);
                    // On failure the pending text is dropped, but its callback is still posted as
                    // a CallbackRunnable so it runs.
                    Function0 function02 = ttsSpeaker.pendingCallback;
                    if (function02 != null) {
                        ttsSpeaker.handler.post(new CallbackRunnable(3, function02));
                    }
                    ttsSpeaker.pendingText = null;
                    ttsSpeaker.pendingCallback = null;
                }
                break;
            case 1:
                ((IntSink) this.target).handle(this.value);
                break;
            case 2:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                // When viewRef yields null the settle is skipped. Otherwise value is passed to
                // startSettling as the target state.
                View view = (View) sideSheetBehavior.viewRef.get();
                if (view != null) {
                    sideSheetBehavior.startSettling(view, this.value, false);
                }
                break;
            default:
                ((IntConsumer) this.target).accept(this.value);
                break;
        }
    }
}
