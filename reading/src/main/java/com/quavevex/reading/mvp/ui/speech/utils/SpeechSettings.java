package com.quavevex.reading.mvp.ui.speech.utils;

import com.blankj.utilcode.util.SPUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The reading-aloud settings the user picked: the speaker (a man's or a woman's voice) and the
 * speed, kept in the program's preferences.
 */
public class SpeechSettings {
    /** Voices of the speech engine: 0 a woman's, 1 a man's. */
    public static final int VOICE_WOMAN = 0;
    public static final int VOICE_MAN = 1;

    private static final String PREFS = "speech_settings";
    private static final String KEY_SPEAKER = "speaker";
    private static final String KEY_SPEED_INDEX = "speed_index";

    /** Speaker 0 reads with a man's voice, speaker 1 with a woman's, as the speaker dialog offers them. */
    private static final int[] SPEAKER_VOICES = {VOICE_MAN, VOICE_WOMAN};
    private static final String[] SPEAKER_TEXTS = {"男声", "女声"};
    private static final String[] SPEED_TEXTS = {"0.5倍", "0.75倍", "1倍", "1.25倍", "1.5倍", "2倍"};
    /** The engine's speech rate for each option, in hundredths of the normal rate. */
    private static final int[] SPEED_VALUES = {50, 75, 100, 125, 150, 200};
    private static final int DEFAULT_SPEED_INDEX = 2;

    private static final SpeechSettings INSTANCE = new SpeechSettings();

    public static SpeechSettings getInstance() {
        return INSTANCE;
    }

    private SPUtils prefs() {
        return SPUtils.getInstance(PREFS);
    }

    public int getSpeaker() {
        int speaker = prefs().getInt(KEY_SPEAKER, 0);
        return speaker >= 0 && speaker < SPEAKER_VOICES.length ? speaker : 0;
    }

    public void setSpeaker(int speaker) {
        prefs().put(KEY_SPEAKER, speaker);
    }

    public int getSpeakerVoice(int speaker) {
        return SPEAKER_VOICES[speaker];
    }

    public String getSpeakerText() {
        return SPEAKER_TEXTS[getSpeaker()];
    }

    /** The voice of the chosen speaker. */
    public int getVoice() {
        return getSpeakerVoice(getSpeaker());
    }

    public List<String> getSpeedOptions() {
        return Arrays.asList(SPEED_TEXTS);
    }

    public int getSpeedIndex() {
        int index = prefs().getInt(KEY_SPEED_INDEX, DEFAULT_SPEED_INDEX);
        return index >= 0 && index < SPEED_VALUES.length ? index : DEFAULT_SPEED_INDEX;
    }

    public void setSpeedIndex(int index) {
        prefs().put(KEY_SPEED_INDEX, index);
    }

    public int getSpeedValue(int index) {
        return SPEED_VALUES[index];
    }

    /** The chosen speed. */
    public int getSpeed() {
        return getSpeedValue(getSpeedIndex());
    }

    public String getSpeedText() {
        return SPEED_TEXTS[getSpeedIndex()];
    }
}
