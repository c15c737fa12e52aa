package com.digits.sdk.android;

/** Stand-in for Digits' {@code InviteFactoryMessageCallback}. */
public interface InviteFactoryMessageCallback {
    void onMessageGenerated(String message);
}
