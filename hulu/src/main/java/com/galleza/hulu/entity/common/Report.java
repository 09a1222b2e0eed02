package com.galleza.hulu.entity.common;

/** A reason the user can give when reporting content. */
public class Report {
    private final String reason;

    public Report(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
