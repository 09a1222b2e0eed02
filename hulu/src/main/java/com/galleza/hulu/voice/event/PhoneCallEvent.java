package com.galleza.hulu.voice.event;

/** Posted when a phone call starts or ends, so the audio pauses and resumes. */
public class PhoneCallEvent {
    private boolean inCall;

    public boolean isInCall() {
        return inCall;
    }

    public void setInCall(boolean inCall) {
        this.inCall = inCall;
    }
}
