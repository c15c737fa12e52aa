package com.digits.sdk.android;

/** Stand-in for Digits' {@code DigitsSession}: a signed-in phone user. */
public class DigitsSession {
    private final long id;

    public DigitsSession(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
