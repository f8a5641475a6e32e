/*
 * Stand-in for the voice announcement library (com.android.qzs.voiceannouncementlibrary), which
 * Maven Central does not serve: announces a received amount ("收款 12.5 元") through the platform's
 * text-to-speech engine.
 */
package com.android.qzs.voiceannouncementlibrary;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/** Announces amounts of money aloud. */
public final class VoiceAnnouncer {

    private final Context context;
    private TextToSpeech speech;

    private VoiceAnnouncer(Context context) {
        this.context = context.getApplicationContext();
    }

    /** An announcer for the given context. */
    public static VoiceAnnouncer with(Context context) {
        return new VoiceAnnouncer(context);
    }

    /**
     * Speaks the amount; with {@code received} true it is announced as money received, otherwise
     * as the bare amount.
     */
    public void Play(String amount, boolean received) {
        final String text = received ? "收款" + amount + "元" : amount + "元";
        speech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    speech.setLanguage(Locale.CHINA);
                    speech.speak(text, TextToSpeech.QUEUE_ADD, null, "money");
                }
            }
        });
    }
}
