/*
 * One shared instance drives the platform TextToSpeech one sentence at a time: speak splits the
 * article, speakNext sends the sentence at index next with a new utterance id, and the engine's
 * done event, posted to the main thread, moves next on only when its id matches the one last sent.
 * Pause stops the engine but keeps next, so resume reads that sentence again from its start. init
 * must come first and the engine must report ready before speak works; destroy shuts the engine
 * down, after which init makes a new one.
 */
package com.quavevex.tts;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.quavevex.tts.callback.SpeechCallback;
import com.quavevex.tts.listener.SpeechListener;
import com.quavevex.tts.model.LoadMoreHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads an article aloud with the platform's TextToSpeech. The text is read sentence by sentence,
 * so a pause stops the sentence being read and a resume reads it again and goes on.
 */
public class TtsManager {
    private static final TtsManager INSTANCE = new TtsManager();

    /**
     * Engine progress events may come on another thread; they are posted here so the sentence
     * state changes on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<SpeechListener> listeners = new ArrayList<>();
    private final List<SpeechCallback> callbacks = new ArrayList<>();
    private TextToSpeech tts;
    private boolean ready;
    private int voice;
    private int speed = 100;
    private LoadMoreHelper current;
    private List<String> sentences = new ArrayList<>();
    /**
     * Index of the sentence to read next; it moves on only after a matching done event.
     */
    private int next;
    private boolean paused;
    /**
     * Id of the utterance last sent; a done event for any other id, such as one cut off by stop,
     * is ignored.
     */
    private String speaking;
    /**
     * Grows with each sentence sent, so a sentence read again after resume gets an id different
     * from the cut-off one.
     */
    private int serial;

    public static TtsManager getInstance() {
        return INSTANCE;
    }

    /** Starts the speech engine with the given voice (0 a woman's, 1 a man's) and speed (100 = normal). */
    public synchronized void init(int voice, int speed) {
        this.voice = voice;
        this.speed = speed;
        // Later calls only store voice and speed; setSpeaker and setSpeed are what apply them to a
        // running engine.
        if (tts != null) {
            return;
        }
        // The status arrives once the engine has bound; until then ready is false and speak
        // reports an error.
        tts = new TextToSpeech(Utils.getApp(), status -> onEngineReady(status == TextToSpeech.SUCCESS));
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                main.post(() -> onSentenceDone(utteranceId));
            }

            @Override
            public void onError(String utteranceId) {
                main.post(() -> fail(new IllegalStateException("speech failed at " + utteranceId)));
            }
        });
    }

    private synchronized void onEngineReady(boolean ok) {
        // On failure ready stays false and each listener is told through logError.
        ready = ok;
        if (ok) {
            tts.setLanguage(Locale.CHINESE);
            applySettings();
        } else {
            for (SpeechListener l : new ArrayList<>(listeners)) {
                l.logError(new IllegalStateException("no speech engine"));
            }
        }
    }

    private void applySettings() {
        if (tts != null && ready) {
            // Example: speed 150 gives a rate of 1.5, and 50 gives 0.5.
            tts.setSpeechRate(speed / 100f);
            // the platform engine has no named voices here: a man's voice is read lower
            tts.setPitch(voice == 1 ? 0.8f : 1.1f);
        }
    }

    public void register(SpeechListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addListener(SpeechCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void setSpeaker(int voice) {
        this.voice = voice;
        applySettings();
    }

    public void setSpeed(int speed) {
        this.speed = speed;
        applySettings();
    }

    public LoadMoreHelper getCurrent() {
        return current;
    }

    /** Reads an article from its start. */
    public void speak(LoadMoreHelper article) {
        if (tts == null || !ready) {
            fail(new IllegalStateException("speech engine not ready"));
            return;
        }
        // Stops any sentence still playing first; if its done event still arrives it carries an
        // older id and is ignored.
        tts.stop();
        current = article;
        sentences = split(article.getContent());
        next = 0;
        paused = false;
        for (SpeechListener l : new ArrayList<>(listeners)) {
            l.onSpeechStart();
        }
        for (SpeechCallback c : new ArrayList<>(callbacks)) {
            c.onSpeechStart(article);
        }
        speakNext();
    }

    public void pause() {
        if (current == null || paused) {
            return;
        }
        paused = true;
        if (tts != null) {
            tts.stop();
        }
        for (SpeechListener l : new ArrayList<>(listeners)) {
            l.onSpeechPause();
        }
    }

    public void resume() {
        if (current == null || !paused) {
            return;
        }
        paused = false;
        for (SpeechListener l : new ArrayList<>(listeners)) {
            l.onSpeechResume();
        }
        // next was not moved by pause, so the sentence cut off is read again from its start.
        speakNext();
    }

    public void stop() {
        if (tts != null) {
            tts.stop();
        }
        if (current == null) {
            return;
        }
        // Clearing current makes later done events and speakNext do nothing; sentences and next
        // are left and are reset by the next speak.
        current = null;
        paused = false;
        for (SpeechListener l : new ArrayList<>(listeners)) {
            l.onSpeechStop();
        }
    }

    public synchronized void destroy() {
        // Stops the article first so listeners hear of the stop before they are cleared.
        stop();
        listeners.clear();
        callbacks.clear();
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        ready = false;
    }

    private void speakNext() {
        if (current == null || paused || tts == null) {
            return;
        }
        // Example: with 3 sentences, after indexes 0, 1 and 2 finish next is 3 and the article
        // ends; an empty article ends at once, right after its start was reported.
        if (next >= sentences.size()) {
            LoadMoreHelper done = current;
            current = null;
            for (SpeechListener l : new ArrayList<>(listeners)) {
                l.onSpeechEnd();
            }
            for (SpeechCallback c : new ArrayList<>(callbacks)) {
                c.onSpeechEnd(done);
            }
            return;
        }
        // Example: article "a1", sentence 2 and serial 7 give "a1#2/7".
        String id = current.getArticleId() + "#" + next + "/" + (++serial);
        speaking = id;
        // QUEUE_FLUSH drops anything queued, so only this sentence plays.
        tts.speak(sentences.get(next), TextToSpeech.QUEUE_FLUSH, null, id);
    }

    private void onSentenceDone(String utteranceId) {
        // A done event counts only for the sentence last sent while an article is read and not
        // paused.
        if (current == null || paused || !TextUtils.equals(utteranceId, speaking)) {
            return;
        }
        next++;
        speakNext();
    }

    private void fail(Exception e) {
        // Clearing current ends the sentence chain; only SpeechListener receivers are told of the
        // error.
        current = null;
        for (SpeechListener l : new ArrayList<>(listeners)) {
            l.onSpeechError(e);
        }
    }

    /** The article's text without markup, cut after each sentence mark. */
    static List<String> split(String content) {
        List<String> out = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return out;
        }
        // Markup is removed before cutting, so tags never split or join sentences.
        String text = Html.fromHtml(content).toString();
        StringBuilder sentence = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sentence.append(c);
            // Each mark stays at the end of its sentence. Example: "Hi! Bye" gives "Hi!" and
            // "Bye".
            if ("。！？!?；;\n".indexOf(c) >= 0) {
                addSentence(out, sentence);
            }
        }
        // Adds the text after the last mark, if any.
        addSentence(out, sentence);
        return out;
    }

    private static void addSentence(List<String> out, StringBuilder sentence) {
        String s = sentence.toString().trim();
        if (!s.isEmpty()) {
            out.add(s);
        }
        // Cleared even when nothing was added, so blank pieces, such as a new line right after a
        // full stop, leave no empty sentence.
        sentence.setLength(0);
    }
}
